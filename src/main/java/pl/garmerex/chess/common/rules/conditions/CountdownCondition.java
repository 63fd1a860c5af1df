package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Check current counter with threshold value.
 */
public class CountdownCondition extends ThresholdCondition {

    /**
     * @param settings the settings manager.
     * @param value    the threshold value.
     */
    public CountdownCondition(Statistics settings, long value) {
        super(settings, value);
    }

    @Override
    public long getCurrentValue() {
        // Met while this counter is below the threshold; for example, a threshold of 2 passes at 0
        // and 1.
        return settings.getRemoveAdsCounter();
    }
}
