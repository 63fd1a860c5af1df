package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.ads.AdManager;

/**
 * Check the toggle of the ad manager.
 */
public class ToggleCondition implements Condition {

    private final AdManager storage;

    public ToggleCondition(AdManager storage) {
        this.storage = storage;
    }

    @Override
    public boolean isMet() {
        // Reads the toggle on every check, so changes apply at once.
        return storage.isConsentNeeded();
    }

}
