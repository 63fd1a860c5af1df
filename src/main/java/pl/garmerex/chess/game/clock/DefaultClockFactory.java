package pl.garmerex.chess.game.clock;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.timer.Timer;

public class DefaultClockFactory implements ClockFactory {

    private final AnalyticsTracker preferences;
    private final Timer timer;

    public DefaultClockFactory(AnalyticsTracker preferences, Timer timer) {
        this.preferences = preferences;
        this.timer = timer;
    }

    @Override
    public Clock createClock(long time, int whiteTurn, int blackTurn) {
        // Elapsed time goes onto the one shared Timer before wrapping it, so every clock made here
        // uses the same timer.
        timer.setElapsed(time);
        return new ChessClock(preferences, timer, whiteTurn, blackTurn);
    }
}
