// Stands in for the billing library's Purchase.
package com.android.billingclient.api;

public class h {
    private final String sku;

    public h(String sku) {
        this.sku = sku;
    }

    /** The purchased sku. */
    public String a() {
        return sku;
    }
}
