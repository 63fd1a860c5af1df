/*
 * Cross-promotion entry for the sudoku package, supplying its icon, title and message resources.
 */
package pl.garmerex.chess.common.crosspromo.game;

import com.aardingw.chess.queen.R;

public class SudokuPromo implements CrossPromoItem {

    /**
     * These fields are static and non-final, so a single value is shared by every SudokuPromo and
     * can be reassigned from anywhere.
     */
    public static int sortOrder = 37;
    public static int displayInterval = 5;

    @Override
    public String getPackageName() {
        return "pl.garmerex.sudoku";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_sudoku;
    }

    @Override
    public int getTitleResId() {
        return R.string.sudoku_promo_title;
    }

    @Override
    public int getMessageResId() {
        return R.string.sudoku_promo_message;
    }

}
