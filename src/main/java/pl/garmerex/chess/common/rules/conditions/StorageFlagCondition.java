package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.ads.AdManager;

/**
 * Check a flag of the ad manager.
 */
public class StorageFlagCondition implements Condition {

    private final AdManager storage;

    public StorageFlagCondition(AdManager storage) {
        this.storage = storage;
    }

    @Override
    public boolean isMet() {
        // Reads the flag live on each check; nothing is cached here.
        return storage.isGameAdLoaded();
    }

}
