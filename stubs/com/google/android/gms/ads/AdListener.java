// Stands in for the mobile ads SDK's AdListener: callbacks of an ad (InterstitialAd).
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad failed to load (AdRequest.ERROR_CODE_NO_FILL). */
    public void onAdFailedToLoad(int errorCode) {
    }
}
