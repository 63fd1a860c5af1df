package pl.garmerex.chess.common.rules.conditions;

import java.util.concurrent.TimeUnit;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Check if enough time has passed since the last ad was shown.
 */
public class StoredIntervalCondition extends IntervalCondition {

    public StoredIntervalCondition(Statistics statistics) {
        super(statistics);
    }

    @Override
    public long getLastTimestamp() {
        return settings.getLastAdShowTime(0);
    }

    @Override
    public long getDelayMillis() {
        // The stored delay is in seconds: 90 becomes 90,000 ms before it is compared with elapsed
        // time.
        return TimeUnit.SECONDS.toMillis(settings.getDelayBetweenAds());
    }

}
