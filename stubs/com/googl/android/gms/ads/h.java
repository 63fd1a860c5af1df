// Stands in for the mobile ads SDK's MobileAds: hands out rewarded ads that never load.
package com.googl.android.gms.ads;

import android.content.Context;

import com.googl.android.gms.ads.reward.c;

public class h {

    /** The rewarded ad for this context. */
    public static c a(Context context) {
        return new c();
    }
}
