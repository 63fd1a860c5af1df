/*
 * Plays the game's event sounds, with loadSounds, stopSound, release and onResume managing the
 * player around the screen.
 */
package pl.garmerex.chess.common.sound;

/**
 * The game's sounds. SoundPlayer implements this interface.
 */
public interface SummaryPresenter {

    void playGameWin();

    void playGameLost();

    void playSelectPositive();

    void playSelectNegative();

    void playCheck();

    void playPromotion();

    void playCapture();

    void stopSound();

    void loadSounds();

    void release();

    void onResume();
}
