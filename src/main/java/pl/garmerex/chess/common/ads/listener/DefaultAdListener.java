package pl.garmerex.chess.common.ads.listener;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Rewarded-ad listener with empty callbacks, so a subclass overrides only those it needs. The ad
 * reports a failed load through onRewardedVideoAdFailedToLoad, which is handed on to onAdFailedToLoad.
 */
public class DefaultAdListener implements RewardedVideoAdListener {

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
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
