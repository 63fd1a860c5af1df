// Stands in for the billing library's BillingClientStateListener: hears how a connection ended.
package com.android.billingclient.api;

public interface d {

    /** The connection is up (b.OK) or could not be made. */
    void a(int responseCode);
}
