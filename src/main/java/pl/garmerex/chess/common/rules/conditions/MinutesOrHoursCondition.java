/*
 * Measures the wait since the rate dialog was last shown.
 */
package pl.garmerex.chess.common.rules.conditions;

import java.util.concurrent.TimeUnit;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Check if enough time has passed since the stored timestamp.
 */
public class MinutesOrHoursCondition extends IntervalCondition {

    public MinutesOrHoursCondition(Statistics settings) {
        super(settings);
    }

    @Override
    public long getLastTimestamp() {
        return settings.getRateShownTime();
    }

    @Override
    public long getDelayMillis() {
        long minutesMillis = TimeUnit.MINUTES.toMillis(settings.getRateMinGames());
        long hoursMillis = TimeUnit.HOURS.toMillis(settings.getRateMinTime());
        // A rate counter of 0 treats getRateMinGames as minutes; for example, 5 gives 300000 ms.
        // Any other counter uses getRateMinTime as hours; for example, 2 gives 7200000 ms.
        return settings.getRateCounter() == 0 ? minutesMillis : hoursMillis;
    }

}
