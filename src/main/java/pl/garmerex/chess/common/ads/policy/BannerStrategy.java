/*
 * Policy for banner ads: persistent and not dismissable. It does nothing when the ad shows,
 * reloads once the ad is hidden, and hands out AdManager's banner ad. Any two instances compare
 * equal, since equals checks only the class.
 */
package pl.garmerex.chess.common.ads.policy;

import pl.garmerex.chess.common.ads.AdManager;

public class BannerStrategy implements AdPolicy {

    @Override
    public void onAdShown(AdManager adManager) {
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
        return obj instanceof BannerStrategy;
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
