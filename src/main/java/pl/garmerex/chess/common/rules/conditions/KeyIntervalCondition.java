package pl.garmerex.chess.common.rules.conditions;

import java.util.concurrent.TimeUnit;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Condition answers to the question if enough time has been elapsed.
 */
public class KeyIntervalCondition extends IntervalCondition {

    private final String key;

    /**
     * @param settings the manager reference.
     * @param key      the setting key.
     */
    public KeyIntervalCondition(Statistics settings, String key) {
        // Both the timestamp and the delay are looked up per key on every check.
        super(settings);
        this.key = key;
    }

    @Override
    public long getLastTimestamp() {
        return settings.getCrossPromoLastShown(key);
    }

    @Override
    public long getDelayMillis() {
        long gameMinutes = settings.getGameMinutes(key);
        return TimeUnit.HOURS.toMillis(gameMinutes);
    }

}
