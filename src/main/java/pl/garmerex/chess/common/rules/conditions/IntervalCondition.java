/*
 * Met once enough time has passed since a stored timestamp. Subclasses supply both the timestamp
 * and the delay in milliseconds.
 */
package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.settings.Statistics;

public abstract class IntervalCondition implements Condition {

    final Statistics settings;

    IntervalCondition(Statistics settings) {
        this.settings = settings;
    }

    @Override
    public boolean isMet() {
        // With a last timestamp of 1000, a delay of 500 and a current time of 1500, the difference
        // of 500 equals the delay, so the condition is met.
        return System.currentTimeMillis() - getLastTimestamp() >= getDelayMillis();
    }

    protected abstract long getLastTimestamp();

    protected abstract long getDelayMillis();

}
