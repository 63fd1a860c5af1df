// Stands in for a mobile ads SDK ad (banner or interstitial): never loads, shows nothing, logs what it is asked.
package com.googl.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class c {
    private static final String TAG = "Ads";
    private a_2 listener;

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Asks for an ad; the listener hears on the main thread that none was served. */
    public void a(e request) {
        Log.d(TAG, "load: no ad");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(e.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Never loaded. */
    public boolean a() {
        return false;
    }

    public void b() {
        Log.d(TAG, "show: not loaded");
    }
}
