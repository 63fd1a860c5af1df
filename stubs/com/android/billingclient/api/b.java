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

public class b {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ITEM_NOT_OWNED = 8;

    private static final String TAG = "Billing";
    /** The store's price list, in micros of the local currency. */
    private static final Map<String, Long> PRICE_MICROS = new HashMap<>();

    static {
        PRICE_MICROS.put("chess_premium", 2990000L);
        PRICE_MICROS.put("chess_hints_25_149", 1490000L);
        PRICE_MICROS.put("chess_hints_50_199", 1990000L);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private i purchasesListener;
    private boolean ready;

    /** Sets who hears how purchase flows end. */
    public void a(i listener) {
        purchasesListener = listener;
    }

    /** Connects to the store; the listener hears b.OK. */
    public void a(final d listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.a(OK);
            }
        });
    }

    /** Whether the connection is up. */
    public boolean b() {
        return ready;
    }

    /** Ends the connection. */
    public void c() {
        ready = false;
    }

    /** The purchases the user owns: none. */
    public List<h> d() {
        return Collections.emptyList();
    }

    /** Details of the asked skus the store sells, with their prices. */
    public void a(List<String> skus, final l listener) {
        final int code = ready ? OK : SERVICE_DISCONNECTED;
        final List<j> details = new ArrayList<>();
        if (ready) {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            for (String sku : skus) {
                Long micros = PRICE_MICROS.get(sku);
                if (micros != null) {
                    details.add(new j(sku, format.format(micros / 1000000.0)));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(code, details);
            }
        });
    }

    /**
     * Opens the purchase flow for a sku; the flow ends without payment, as if the user cancelled,
     * and the purchases listener hears b.USER_CANCELED.
     */
    public int a(Activity activity, String sku) {
        if (!ready) {
            return SERVICE_DISCONNECTED;
        }
        if (!PRICE_MICROS.containsKey(sku)) {
            return ITEM_UNAVAILABLE;
        }
        Log.d(TAG, "purchase flow " + sku + ": not paid");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (purchasesListener != null) {
                    purchasesListener.a(USER_CANCELED, null);
                }
            }
        });
        return OK;
    }

    /** Uses up a consumable purchase; none is owned here. */
    public int a(h purchase) {
        return ITEM_NOT_OWNED;
    }
}
