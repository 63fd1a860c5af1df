/*
 * Non-persistent, non-dismissable policy that reloads the ad on both show and hide and offers no
 * interstitial, with getAd returning null. Instances are equal whenever the other object is a
 * ReloadStrategy.
 */
package pl.garmerex.chess.common.ads.policy;

import pl.garmerex.chess.common.ads.AdManager;

public class ReloadStrategy implements AdPolicy {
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
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReloadStrategy;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }
}
