// Stands in for the TS ad SDK's proxy: shows no ad, only logs what it is asked.
package com.tushu.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TSAdProxy {
    private static final String TAG = "TSAdProxy";
    private static final TSAdProxy INSTANCE = new TSAdProxy();

    private TSAdProxy() {
    }

    public static TSAdProxy getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate " + activity);
    }

    public void showInterstitialAd(Activity activity) {
        Log.d(TAG, "showInterstitialAd: no ad to show");
    }

    public void showAD(Context context) {
        Log.d(TAG, "showAD: no ad to show");
    }
}
