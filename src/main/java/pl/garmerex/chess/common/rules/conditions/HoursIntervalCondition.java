package pl.garmerex.chess.common.rules.conditions;

import java.util.concurrent.TimeUnit;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Check if there is enough time passed from last ad showed.
 */
public class HoursIntervalCondition extends IntervalCondition {

    /**
     * @param settings the settings manager.
     */
    public HoursIntervalCondition(Statistics settings) {
        super(settings);
    }

    @Override
    protected long getLastTimestamp() {
        // Must be in epoch milliseconds, since IntervalCondition subtracts it from
        // System.currentTimeMillis.
        return settings.getRemoveAdsLastShown();
    }

    @Override
    protected long getDelayMillis() {
        long minDays = settings.getRemoveAdsMinDays();
        return TimeUnit.DAYS.toMillis(minDays);
    }

}
