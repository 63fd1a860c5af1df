package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Condition is met while the value stored for the key stays below its limit.
 */
public class ConfigIntervalCondition extends ThresholdCondition {

    final String key;

    /**
     * @param settings the settings reference.
     * @param key      the setting key.
     */
    public ConfigIntervalCondition(Statistics settings, String key) {
        // The limit is read once at construction, so this instance never sees later changes to it.
        super(settings, settings.getGameRetryLimit(key));
        this.key = key;
    }

    @Override
    public long getCurrentValue() {
        return settings.getCrossPromoShownCount(key);
    }

}
