// Stands in for the billing library's SkuDetails.
package com.android.billingclient.api;

public class j {
    private final String sku;
    private final String price;

    public j(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String a() {
        return sku;
    }

    /** The formatted price. */
    public String b() {
        return price;
    }
}
