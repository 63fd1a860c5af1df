/*
 * Wraps the Mobile Ads rewarded video object for one ad unit and one activity, fetching the object
 * in the constructor. Callers set a listener, load with an AdManager's request, show once loaded,
 * forward pause and resume, and finally destroy.
 */
package pl.garmerex.chess.common.ads.reward;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import pl.garmerex.chess.common.ads.AdManager;

public class RewardedAdWrapper {
    private final String adUnitId;
    private final Activity activity;
    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;

    RewardedAdWrapper(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity.getApplicationContext());

    }


    public void setRewardListener(RewardedVideoAdListener rewardListener) {
        rewardedAd.setRewardedVideoAdListener(rewardListener);
    }

    public void loadAd(AdManager adManager) {
        // Loading waits until the AdManager has a request and is skipped while an ad is already
        // loaded, so repeated calls do not start a second load.
        if (adManager.getAdRequest() != null && !rewardedAd.isLoaded()) {
            rewardedAd.loadAd(adUnitId, adManager.getAdRequest());
        }
    }

    public boolean isLoaded() {
        return rewardedAd.isLoaded();
    }

    public void show() {
        rewardedAd.show();
    }

    public void resume() {
        rewardedAd.resume(activity);
    }

    public void pause() {
        rewardedAd.pause(activity);
    }

    public void destroy() {
        // The listener is cleared before destroying, so no further callbacks reach it.
        rewardedAd.setRewardedVideoAdListener(null);
        rewardedAd.destroy(activity);
    }
}
