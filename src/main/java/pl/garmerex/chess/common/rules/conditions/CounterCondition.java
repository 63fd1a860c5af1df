/*
 * Met while the rate counter is below the threshold. For example, with threshold 3, a counter of 2
 * meets it and a counter of 3 does not.
 */
package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Condition compares values.
 */
public class CounterCondition extends ThresholdCondition {

    /**
     * @param settings the settings manager.
     */
    public CounterCondition(Statistics settings, long threshold) {
        super(settings, threshold);
    }

    @Override
    public long getCurrentValue() {
        return settings.getRateCounter();
    }

}
