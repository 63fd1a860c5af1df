// Stands in for the mobile ads SDK's AdListener: callbacks of an ad (c).
package com.googl.android.gms.ads;

public abstract class a_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load (e.ERROR_CODE_NO_FILL). */
    public void a(int errorCode) {
    }
}
