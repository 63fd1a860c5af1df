/*
 * Handler-driven stopwatch: start notifies the listener at once, then every tickInterval adds one
 * interval to elapsed and notifies again. Elapsed only grows by whole intervals, so stopping at
 * 1.7 s with a 1000 ms interval returns 1000. Ticks run on the Looper of the thread that created
 * the timer.
 */
package pl.garmerex.chess.common.timer;

import android.os.Handler;

public class CountingTimer implements Timer {
    private boolean running;
    private final Handler handler = new Handler();
    private long elapsed = 0;
    private long interval = 0;
    private TimerListener listener = TimerListener.NONE;
    private Runnable tickTask = new Runnable() {
        @Override public void run() {
            elapsed += interval;
            scheduleTick(interval);
        }
    };

    @Override public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    @Override public void start(long tickInterval) {
        // Calling start again while running is ignored and keeps the first interval.
        if (!running) {
            running = true;
            this.interval = tickInterval;
            scheduleTick(tickInterval);
        }
    }

    private void scheduleTick(long tickInterval) {
        listener.onTick(this);
        handler.postDelayed(tickTask, tickInterval);
    }

    @Override public long stop() {
        running = false;
        handler.removeCallbacks(tickTask);
        return elapsed;
    }

    @Override public long getElapsed() {
        return elapsed;
    }

    @Override public void setListener(TimerListener listener) {
        this.listener = listener == null ? TimerListener.NONE : listener;
    }
}
