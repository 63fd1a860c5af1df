// Stands in for the billing library's BillingClient: a store where nothing is ever paid. It knows
// the prices of the app's skus, owns no purchases, and every purchase flow ends cancelled by the
// user. Answers come on the main thread, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    /** Response codes. */
    public interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    private static final String TAG = "Billing";
    /** The store's price list, in micros of the local currency. */
    private static final Map<String, Long> PRICE_MICROS = new HashMap<>();

    static {
        PRICE_MICROS.put("chess_premium", 2990000L);
        PRICE_MICROS.put("chess_hints_25_149", 1490000L);
        PRICE_MICROS.put("chess_hints_50_199", 1990000L);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    /** Sets who hears how purchase flows end. */
    public void setListener(PurchasesUpdatedListener listener) {
        purchasesListener = listener;
    }

    /** Connects to the store; the listener hears BillingResponse.OK. */
    public void startConnection(final BillingClientStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    /** Whether the connection is up. */
    public boolean isReady() {
        return ready;
    }

    /** Ends the connection. */
    public void endConnection() {
        ready = false;
    }

    /** The purchases the user owns: none. */
    public List<Purchase> queryPurchases() {
        return Collections.emptyList();
    }

    /** Details of the asked skus the store sells, with their prices. */
    public void querySkuDetailsAsync(List<String> skus, final SkuDetailsResponseListener listener) {
        final int code = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        final List<SkuDetails> details = new ArrayList<>();
        if (ready) {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            for (String sku : skus) {
                Long micros = PRICE_MICROS.get(sku);
                if (micros != null) {
                    details.add(new SkuDetails(sku, format.format(micros / 1000000.0)));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(code, details);
            }
        });
    }

    /**
     * Opens the purchase flow for a sku; the flow ends without payment, as if the user cancelled,
     * and the purchases listener hears BillingResponse.USER_CANCELED.
     */
    public int launchBillingFlow(Activity activity, String sku) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        if (!PRICE_MICROS.containsKey(sku)) {
            return BillingResponse.ITEM_UNAVAILABLE;
        }
        Log.d(TAG, "purchase flow " + sku + ": not paid");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (purchasesListener != null) {
                    purchasesListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                }
            }
        });
        return BillingResponse.OK;
    }

    /** Uses up a consumable purchase; none is owned here. */
    public int consume(Purchase purchase) {
        return BillingResponse.ITEM_NOT_OWNED;
    }
}
