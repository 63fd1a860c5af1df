/*
 * Asks the AdManager again on every isMet call; the answer is not cached.
 */
package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.ads.AdManager;

/**
 * Check if the consent dialog is needed.
 */
public class ConsentNeededCondition implements Condition {

    private final AdManager storage;

    public ConsentNeededCondition(AdManager storage) {
        this.storage = storage;
    }

    @Override
    public boolean isMet() {
        return storage.isConsentNeeded();
    }

}
