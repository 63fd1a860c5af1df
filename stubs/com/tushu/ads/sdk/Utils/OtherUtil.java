// Stands in for the TS ad SDK's utilities: keeps nothing, only logs what it is asked.
package com.tushu.ads.sdk.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class OtherUtil {
    private static final String TAG = "TSSDK";

    public static void initAll_forSplash(Context context) {
        Log.d(TAG, "initAll_forSplash " + context);
    }

    public static void setInnerContext(Context context) {
        Log.d(TAG, "setInnerContext " + context);
    }

    public static void activityResume(Activity activity) {
        Log.d(TAG, "activityResume " + activity);
    }

    public static void activityPause(Activity activity) {
        Log.d(TAG, "activityPause " + activity);
    }

    public static void LogErr(String msg, int value) {
        Log.e(TAG, msg + value);
    }
}
