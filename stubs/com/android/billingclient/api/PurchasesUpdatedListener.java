// Stands in for the billing library's PurchasesUpdatedListener: hears how a purchase flow ended.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /** BillingResponse.OK with the purchases made, or another code (USER_CANCELED) with none. */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
