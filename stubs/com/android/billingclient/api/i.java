// Stands in for the billing library's PurchasesUpdatedListener: hears how a purchase flow ended.
package com.android.billingclient.api;

import java.util.List;

public interface i {

    /** b.OK with the purchases made, or another code (b.USER_CANCELED) with none. */
    void a(int responseCode, List<h> purchases);
}
