/*
 * Persistent, non-dismissable policy that reloads AdManager's ad both when it shows and when it
 * hides, and uses the manager's interstitial ad. Equality depends on the class alone, so all
 * instances are interchangeable.
 */
package pl.garmerex.chess.common.ads.policy;

import pl.garmerex.chess.common.ads.AdManager;

public class InterstitialStrategy implements AdPolicy {
    @Override
    public void onAdShown(AdManager adManager) {
        adManager.reloadAd();
    }

    @Override
    public void onAdHidden(AdManager adManager) {
        adManager.reloadAd();
    }

    @Override
    public com.google.android.gms.ads.InterstitialAd getAd(AdManager adManager) {
        return adManager.getInterstitialAd();
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof InterstitialStrategy;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }
}
