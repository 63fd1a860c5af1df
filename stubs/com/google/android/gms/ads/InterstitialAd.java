// Stands in for a mobile ads SDK ad (banner or interstitial): never loads, shows nothing, logs what it is asked.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "Ads";
    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Asks for an ad; the listener hears on the main thread that none was served. */
    public void loadAd(AdRequest request) {
        Log.d(TAG, "load: no ad");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Never loaded. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.d(TAG, "show: not loaded");
    }
}
