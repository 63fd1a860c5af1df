/*
 * Forwards rewarded-ad events to the owning AdManager: each event is logged through the manager's
 * analytics tracker, and load success or failure is then broadcast to every registered visibility
 * listener.
 */
package pl.garmerex.chess.common.ads;

import pl.garmerex.chess.common.ads.listener.AdVisibilityListener;
import pl.garmerex.chess.common.ads.listener.DefaultAdListener;

class AdManagerListener extends DefaultAdListener {

    final AdManager adManager;

    AdManagerListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded() {
        // A loaded ad counts as shown for the visibility listeners, and a failed load below counts
        // as hidden.
        adManager.analyticsTracker.logAdRewardedLoaded();
        for (AdVisibilityListener visibilityListener : adManager.visibilityListeners) {
            visibilityListener.onShown();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adManager.analyticsTracker.logAdRewardedFailed(errorCode);
        for (AdVisibilityListener visibilityListener : adManager.visibilityListeners) {
            visibilityListener.onHidden();
        }
    }

    @Override
    public void onAdStarted() {
        adManager.analyticsTracker.logAdRewardedStart();
    }

}
