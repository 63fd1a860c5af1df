// Stands in for the mobile ads SDK's RewardedVideoAdListener: hears what a rewarded ad reports.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    /** The ad failed to load (AdRequest.ERROR_CODE_NO_FILL). */
    void onRewardedVideoAdFailedToLoad(int errorCode);
}
