package pl.garmerex.chess.common.timer;

/**
 * Implementations choose the thread for onFire; HandlerTimer uses its Handler's looper.
 */
public interface DelayTimer {

    /**
     * Starts timer after a specific delay.
     * On fire will call {@link TimerCallback#onFire()}.
     *
     * @param delay          Delay in milliseconds.
     * @param timerListener  Timer callback notified after countdown.
     */
    void schedule(long delay, TimerCallback timerListener);

    /**
     * Stops timer and don't call listener.
     */
    void cancel();

}
