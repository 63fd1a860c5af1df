/*
 * Persistent, non-dismissable policy that reloads on both show and hide like InterstitialStrategy,
 * but returns AdManager's banner ad from getAd. Any two instances are equal, because equals tests
 * only the class.
 */
package pl.garmerex.chess.common.ads.policy;

import pl.garmerex.chess.common.ads.AdManager;

public class NativeStrategy implements AdPolicy {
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
        return adManager.getBannerAd();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NativeStrategy;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }
}
