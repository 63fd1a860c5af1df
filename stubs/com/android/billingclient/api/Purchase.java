// Stands in for the billing library's Purchase.
package com.android.billingclient.api;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    /** The purchased sku. */
    public String getSku() {
        return sku;
    }
}
