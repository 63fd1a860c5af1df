package pl.garmerex.chess.common.ads.reward;

import android.app.Activity;

import com.googl.android.gms.ads.h;
import com.googl.android.gms.ads.reward.d;

import pl.garmerex.chess.common.ads.AdManager;

/**
 * Holds one rewarded ad created from the application context, while the activity is kept for
 * resume, pause and destroy.
 */
public class RewardedAdWrapper {
    private final String adUnitId;
    private final Activity activity;
    private com.googl.android.gms.ads.reward.c rewardedAd;

    RewardedAdWrapper(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        rewardedAd = h.a(activity.getApplicationContext());

    }


    public void setRewardListener(d rewardListener) {
        rewardedAd.a(rewardListener);
    }

    public void loadAd(AdManager adManager) {
        // Requests only when the manager has a request and no ad is already loaded, so repeated
        // calls leave a loaded ad alone.
        if (adManager.getAdRequest() != null && !rewardedAd.a()) {
            rewardedAd.a(adUnitId, adManager.getAdRequest());
        }
    }

    public boolean isLoaded() {
        return rewardedAd.a();
    }

    public void show() {
        rewardedAd.b();
    }

    public void resume() {
        rewardedAd.a(activity);
    }

    public void pause() {
        rewardedAd.b(activity);
    }

    public void destroy() {
        // Drops the listener set through setRewardListener before the ad is torn down.
        rewardedAd.a((d) null);
        rewardedAd.c(activity);
    }
}
