package pl.garmerex.chess.common.ads.listener;

import com.googl.android.gms.ads.reward.d;

/**
 * Rewarded-ad listener with empty callbacks, so a subclass overrides only those it needs. The ad
 * reports a failed load through a(int), which is handed on to onAdFailedToLoad.
 */
public class DefaultAdListener implements d {

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdStarted() {
    }

    /**
     * The ad was watched to the end.
     */
    public void onRewarded() {
    }

    public void onAdClosed() {
    }
}
