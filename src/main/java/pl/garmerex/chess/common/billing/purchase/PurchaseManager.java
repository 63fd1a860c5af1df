package pl.garmerex.chess.common.billing.purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.billing.ProductMapper;
import pl.garmerex.chess.common.billing.entitlements.Entitlements;
import pl.garmerex.chess.common.billing.product.Product;
import pl.garmerex.chess.common.billing.BillingControllerApi;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * Sells premium and the two hint packs through the billing client and keeps the entitlements the
 * owned purchases give. Owned purchases are applied when start or refreshProducts has queried them
 * and when a purchase flow ends paid; a consumable one is consumed before it is applied, and the
 * listener hears of every change. Requests made before the connection is up wait for it.
 */
public class PurchaseManager implements BillingControllerApi {

	private static final String SKU_PREMIUM = "chess_premium";
	private static final String SKU_HINTS_25 = "chess_hints_25_149";
	private static final String SKU_HINTS_50 = "chess_hints_50_199";

	private final Activity activity;
	private final BillingClient client;
	private final ProductMapper mapper;
	private final Statistics statistics;
	private final AnalyticsTracker analytics;
	private final Entitlements entitlements = new Entitlements();
	private final List<Runnable> pending = new ArrayList<>();
	private EntitlementsListener listener;

	public PurchaseManager(Activity activity, BillingClient client, ProductMapper mapper, Statistics statistics,
			AnalyticsTracker analytics) {
		this.activity = activity;
		this.client = client;
		this.mapper = mapper;
		this.statistics = statistics;
		this.analytics = analytics;
		client.setListener(new PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
				// A flow that ends unpaid (cancelled or failed) gives nothing.
				if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
					applyPurchases(purchases, true);
				}
			}
		});
	}

	/**
	 * Null detaches the listener.
	 */
	public void setListener(EntitlementsListener listener) {
		this.listener = listener;
	}

	@Override
	public Entitlements getEntitlements() {
		return entitlements;
	}

	public void start() {
		refreshProducts();
	}

	public void stop() {
		pending.clear();
		client.endConnection();
	}

	/**
	 * Queries the owned purchases again and applies them.
	 */
	public void refreshProducts() {
		whenConnected(new Runnable() {
			@Override
			public void run() {
				applyPurchases(client.queryPurchases(), false);
			}
		});
	}

	public void purchasePremium() {
		launch(SKU_PREMIUM);
	}

	public void purchaseHints25() {
		launch(SKU_HINTS_25);
	}

	public void purchaseHints50() {
		launch(SKU_HINTS_50);
	}

	public void queryPremiumDetails(SkuDetailsResponseListener listener) {
		queryDetails(SKU_PREMIUM, listener);
	}

	public void queryHints25Details(SkuDetailsResponseListener listener) {
		queryDetails(SKU_HINTS_25, listener);
	}

	public void queryHints50Details(SkuDetailsResponseListener listener) {
		queryDetails(SKU_HINTS_50, listener);
	}

	public boolean isOkResponse(int responseCode) {
		return responseCode == BillingClient.BillingResponse.OK;
	}

	public boolean isPremiumSku(String sku) {
		return SKU_PREMIUM.equals(sku);
	}

	public boolean isHints25Sku(String sku) {
		return SKU_HINTS_25.equals(sku);
	}

	public boolean isHints50Sku(String sku) {
		return SKU_HINTS_50.equals(sku);
	}

	private void launch(final String sku) {
		whenConnected(new Runnable() {
			@Override
			public void run() {
				client.launchBillingFlow(activity, sku);
			}
		});
	}

	private void queryDetails(final String sku, final SkuDetailsResponseListener listener) {
		whenConnected(new Runnable() {
			@Override
			public void run() {
				client.querySkuDetailsAsync(Collections.singletonList(sku), listener);
			}
		});
	}

	/**
	 * Runs the request now when connected; else queues it and connects, once for all queued ones.
	 * A failed connection drops the queue.
	 */
	private void whenConnected(Runnable request) {
		if (client.isReady()) {
			request.run();
			return;
		}
		pending.add(request);
		if (pending.size() == 1) {
			client.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(int responseCode) {
					List<Runnable> requests = new ArrayList<>(pending);
					pending.clear();
					if (responseCode == BillingClient.BillingResponse.OK) {
						for (Runnable queued : requests) {
							queued.run();
						}
					}
				}
			});
		}
	}

	/**
	 * Unknown skus are skipped. A consumable purchase that cannot be consumed is left for a later
	 * query, so it is applied only once. Only a purchase just bought is logged as a buy.
	 */
	private void applyPurchases(List<Purchase> purchases, boolean bought) {
		boolean changed = false;
		for (Purchase purchase : purchases) {
			Product product = mapper.createProduct(purchase);
			if (product == null) {
				continue;
			}
			if (product.isConsumable() && client.consume(purchase) != BillingClient.BillingResponse.OK) {
				continue;
			}
			if (bought) {
				analytics.logBuy(product.getSku());
			}
			if (!product.apply(entitlements, statistics)) {
				analytics.logSaveUserHintsError();
			}
			changed = true;
		}
		if (changed && listener != null) {
			listener.onBadgeChanged(entitlements);
		}
	}
}
