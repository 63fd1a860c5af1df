/*
 * The threshold is fixed at construction, while the current value is read again on each isMet
 * call.
 */
package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.settings.Statistics;

public abstract class ThresholdCondition implements Condition {

    final Statistics settings;
    private final long threshold;

    ThresholdCondition(Statistics settings, long threshold) {
        this.settings = settings;
        this.threshold = threshold;
    }

    @Override
    public boolean isMet() {
        // The comparison is strict. A threshold of 5 is met for values up to 4 and fails at 5 and
        // above.
        return threshold > getCurrentValue();
    }

    protected abstract long getCurrentValue();

}
