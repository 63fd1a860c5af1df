// Stands in for the mobile ads SDK's RewardedVideoAd: never loads, shows nothing, logs what it is asked.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static final String TAG = "RewardedAd";
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Never loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Asks for an ad; the listener hears on the main thread that none was served. */
    public void loadAd(String adUnitId, AdRequest request) {
        Log.d(TAG, "load " + adUnitId + ": no ad");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show() {
        Log.d(TAG, "show: not loaded");
    }

    public void resume(Context context) {
        Log.d(TAG, "resume");
    }

    public void pause(Context context) {
        Log.d(TAG, "pause");
    }

    public void destroy(Context context) {
        Log.d(TAG, "destroy");
    }
}
