/*
 * Adapts two collaborators to the narrow set of calls the market presenter needs, and each method
 * forwards exactly one call with no added logic. Purchases, SKU detail queries, response-code
 * checks and SKU matching go to PurchaseManager.
 */
package pl.garmerex.chess.common.dialog.market;

import com.android.billingclient.api.SkuDetailsResponseListener;

import pl.garmerex.chess.common.ads.listener.AdVisibilityListener;
import pl.garmerex.chess.common.badge.NotificationBadge;
import pl.garmerex.chess.common.billing.purchase.PurchaseManager;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * Thin pass-through for the market presenter. The rewarded ad and ad visibility
 * all go through the NotificationBadge, and the hint count comes from
 * Statistics.getGameLevelLimit.
 */
public class MarketBilling {
    private final NotificationBadge badge;
    private final Statistics statistics;
    private final PurchaseManager purchases;

    public MarketBilling(NotificationBadge badge, Statistics statistics, PurchaseManager purchases) {
        this.badge = badge;
        this.statistics = statistics;
        this.purchases = purchases;
    }

    /**
     * Every method here is package-private, so only code in this package, such as the market
     * presenter, can call them.
     */
    boolean isRewardedAdAvailable() {
        return badge.isRewardedAdAvailable();
    }

    int getHintCount() {
        return statistics.getGameLevelLimit();
    }

    void launchPremiumPurchase() {
        purchases.purchasePremium();
    }

    /**
     * The plain hints methods map to PurchaseManager's 25 variants and the best hints methods to
     * its 50 variants, consistently across launch, detail request and SKU check.
     */
    void launchHintsPurchase() {
        purchases.purchaseHints25();
    }

    void launchBestHintsPurchase() {
        purchases.purchaseHints50();
    }

    /**
     * The listener is handed straight to PurchaseManager, so when and on which thread it runs is
     * decided there.
     */
    void requestPremiumDetails(SkuDetailsResponseListener listener) {
        purchases.queryPremiumDetails(listener);
    }

    void requestHintsDetails(SkuDetailsResponseListener listener) {
        purchases.queryHints25Details(listener);
    }

    void requestBestHintsDetails(SkuDetailsResponseListener listener) {
        purchases.queryHints50Details(listener);
    }

    void showRewardedAd() {
        badge.showRewardedAd();
    }

    boolean isOkResponse(int responseCode) {
        return purchases.isOkResponse(responseCode);
    }

    boolean isPremiumSku(String sku) {
        return purchases.isPremiumSku(sku);
    }

    boolean isHintsSku(String sku) {
        return purchases.isHints25Sku(sku);
    }

    boolean isBestHintsSku(String sku) {
        return purchases.isHints50Sku(sku);
    }

    void addAdVisibilityListener(AdVisibilityListener listener) {
        badge.addAdVisibilityListener(listener);
    }

    void removeAdVisibilityListener(AdVisibilityListener listener) {
        badge.removeAdVisibilityListener(listener);
    }
}
