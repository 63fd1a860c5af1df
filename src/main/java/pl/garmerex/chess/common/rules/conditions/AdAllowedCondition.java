package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.ads.AdManager;

/**
 * Check if an ad between games is allowed.
 */
public class AdAllowedCondition implements Condition {

    private final AdManager storage;

    public AdAllowedCondition(AdManager storage) {
        this.storage = storage;
    }

    @Override
    public boolean isMet() {
        // Evaluated on every check; the ad manager's current setting decides.
        return storage.isGameAdAllowed();
    }

}
