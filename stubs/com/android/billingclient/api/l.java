// Stands in for the billing library's SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface l {

    void a(int responseCode, List<j> skuDetailsList);
}
