/*
 * Describes a promoted app by package name and icon, title and message resources.
 */
package pl.garmerex.chess.common.crosspromo.game;

public interface CrossPromoItem {

    String getPackageName();

    int getIconResId();

    int getTitleResId();

    int getMessageResId();

}
