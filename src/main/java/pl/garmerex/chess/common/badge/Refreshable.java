/*
 * Callback type with a single refresh hook taking no arguments and returning nothing.
 */
package pl.garmerex.chess.common.badge;

public interface Refreshable {

    void refresh();
}
