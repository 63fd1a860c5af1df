package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.ads.AdManager;

/**
 * Check if the ad between games is loaded.
 */
public class AdLoadedCondition implements Condition {

    private final AdManager storage;

    public AdLoadedCondition(AdManager storage) {
        this.storage = storage;
    }

    @Override
    public boolean isMet() {
        // Reads the flag live on each check; nothing is cached here.
        return storage.isGameAdLoaded();
    }

}
