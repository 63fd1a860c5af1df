package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Condition is met when the counter stored for the key is 0 or 1.
 */
public class ConfigStatusCondition implements Condition {

    private final Statistics settings;
    private final String key;

    /**
     * @param settings the settings reference.
     * @param key      the setting key.
     */
    public ConfigStatusCondition(Statistics settings, String key) {
        this.settings = settings;
        this.key = key;
    }

    @Override
    public boolean isMet() {
        // Only 0 and 1 pass; any negative value, or a count of 2 or more, fails.
        switch (settings.getCrossPromoCounter(key)) {
            case 1:
            case 0:
                return true;
            default:
                return false;
        }
    }

}
