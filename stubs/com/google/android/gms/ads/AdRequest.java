// Stands in for the mobile ads SDK's AdRequest: a request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** Load failure: the service had no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;
}
