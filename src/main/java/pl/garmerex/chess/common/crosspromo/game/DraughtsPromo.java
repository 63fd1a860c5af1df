/*
 * Cross-promotion entry for the draughts package, supplying its icon, title and message resources.
 */
package pl.garmerex.chess.common.crosspromo.game;

import com.aardingw.chess.queen.R;

public class DraughtsPromo implements CrossPromoItem {

    /**
     * These fields are static and non-final, so a single value is shared by every DraughtsPromo
     * and can be reassigned from anywhere.
     */
    public static int sortOrder = 18;
    public static int displayInterval = 5;

    @Override
    public String getPackageName() {
        return "pl.garmerex.draughts";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_draughts;
    }

    @Override
    public int getTitleResId() {
        return R.string.draughts_promo_title;
    }

    @Override
    public int getMessageResId() {
        return R.string.draughts_promo_message;
    }

}
