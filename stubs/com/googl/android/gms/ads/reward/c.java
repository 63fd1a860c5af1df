// Stands in for the mobile ads SDK's RewardedVideoAd: never loads, shows nothing, logs what it is asked.
package com.googl.android.gms.ads.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.googl.android.gms.ads.e;

public class c {
    private static final String TAG = "RewardedAd";
    private d listener;

    public void a(d listener) {
        this.listener = listener;
    }

    /** Never loaded. */
    public boolean a() {
        return false;
    }

    /** Asks for an ad; the listener hears on the main thread that none was served. */
    public void a(String adUnitId, e request) {
        Log.d(TAG, "load " + adUnitId + ": no ad");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(e.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void b() {
        Log.d(TAG, "show: not loaded");
    }

    public void a(Activity activity) {
        Log.d(TAG, "resume");
    }

    public void b(Activity activity) {
        Log.d(TAG, "pause");
    }

    public void c(Activity activity) {
        Log.d(TAG, "destroy");
    }
}
