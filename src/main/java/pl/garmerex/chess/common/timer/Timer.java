/*
 * Stopwatch contract: start with a tick interval, preset or read elapsed time, stop to get it,
 * receive ticks; NONE ignores them.
 */
package pl.garmerex.chess.common.timer;

public interface Timer {

    long stop();

    void setElapsed(long elapsed);

    void setListener(TimerListener listener);

    long getElapsed();

    void start(long tickInterval);

    interface TimerListener {

        TimerListener NONE = new TimerListener() {
            @Override public void onTick(Timer timer) {
            }
        };

        void onTick(Timer timer);
    }
}
