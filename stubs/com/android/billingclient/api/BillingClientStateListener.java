// Stands in for the billing library's BillingClientStateListener: hears how a connection ended.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    /** The connection is up (BillingResponse.OK) or could not be made. */
    void onBillingSetupFinished(int responseCode);
}
