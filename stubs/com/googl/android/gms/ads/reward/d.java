// Stands in for the mobile ads SDK's RewardedVideoAdListener: hears what a rewarded ad (c) reports.
package com.googl.android.gms.ads.reward;

public interface d {

    /** The ad failed to load (com.googl.android.gms.ads.e.ERROR_CODE_NO_FILL). */
    void a(int errorCode);
}
