package pl.garmerex.chess.common.timer;

/**
 * Invoked once per scheduled delay unless the timer is cancelled first.
 */
public interface TimerCallback {

    /**
     * Called when countdown is finished.
     */
    void onFire();

}
