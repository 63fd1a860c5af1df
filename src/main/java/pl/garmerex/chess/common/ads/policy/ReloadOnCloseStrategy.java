/*
 * Dismissable, non-persistent policy that reloads AdManager's ad when it shows and again when it
 * hides. It supplies no interstitial, so getAd returns null. It differs from ReloadStrategy only
 * in being dismissable, and equality is by class.
 */
package pl.garmerex.chess.common.ads.policy;

import pl.garmerex.chess.common.ads.AdManager;

public class ReloadOnCloseStrategy implements AdPolicy {
    @Override
    public void onAdShown(AdManager adManager) {
        adManager.reloadAd();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReloadOnCloseStrategy;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public void onAdHidden(AdManager adManager) {
        adManager.reloadAd();
    }

    @Override
    public boolean isDismissable() {
        return true;
    }

    @Override
    public com.google.android.gms.ads.InterstitialAd getAd(AdManager adManager) {
        return null;
    }
}
