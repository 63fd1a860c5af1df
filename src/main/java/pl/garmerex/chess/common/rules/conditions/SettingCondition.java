package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.ads.AdManager;

/**
 * Check a setting of the ad manager.
 */
public class SettingCondition implements Condition {

    private final AdManager storage;

    public SettingCondition(AdManager storage) {
        this.storage = storage;
    }

    @Override
    public boolean isMet() {
        // Evaluated on every check; the ad manager's current setting decides.
        return storage.isGameAdAllowed();
    }

}
