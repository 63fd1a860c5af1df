/*
 * Declares what the host needs from a game screen: title, mode, status bar color.
 */
package pl.garmerex.chess;

public interface GameView {

    String getToolbarTitle();

    boolean isChallengeMode();

    int getStatusBarColor();
}
