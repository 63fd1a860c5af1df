/*
 * Cross-promo counter keyed by the promoted item's package name, so each item keeps its own stored
 * record.
 */
package pl.garmerex.chess.common.crosspromo;

import android.content.SharedPreferences;

import pl.garmerex.chess.common.crosspromo.game.CrossPromoItem;

public class CrossPromoCounter extends CrossPromoCounterBase {

    public CrossPromoCounter(CrossPromoItem application, SharedPreferences preferences) {
        super(application.getPackageName(), preferences);
    }
}
