// Stands in for the TS ad SDK's update check: there is never an update, it only logs the check.
package com.tushu.ads.sdk.Utils;

import android.content.Context;
import android.util.Log;

public class UpdateUtil {

    public static void checkUpdate(Context context) {
        Log.d("TSSDK", "checkUpdate: no update");
    }
}
