/*
 * Builds ChessClock instances that all share the one Timer and analytics tracker given to the
 * factory, first setting that shared timer's elapsed time to the passed value so the new clock
 * continues from it.
 */
package pl.garmerex.chess.game.clock;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.timer.Timer;

public class DefaultClockFactory implements ClockFactory {

    private final AnalyticsTracker analytics;
    private final Timer timer;

    public DefaultClockFactory(AnalyticsTracker analytics, Timer timer) {
        this.analytics = analytics;
        this.timer = timer;
    }

    @Override
    public Clock createClock(long time, int undoCount, int hintCount) {
        timer.setElapsed(time);
        return new ChessClock(analytics, timer, undoCount, hintCount);
    }
}
