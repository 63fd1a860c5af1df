/*
 * Bundles ads, statistics, the notification badge, rating dialogs, purchases and progress storage
 * behind small methods for the presenter. It holds no state beyond these collaborators, all fixed
 * at construction. Every method forwards a single call, except applyEntitlements, which forwards
 * two. The listener setters pass on whatever the presenter gives, including the null that
 * GamePresenter.detachListeners sends.
 */
package pl.garmerex.chess.game;

import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.common.ads.listener.AdCloseListener;
import pl.garmerex.chess.common.ads.listener.AdLifecycleListener;
import pl.garmerex.chess.common.badge.BadgeObserver;
import pl.garmerex.chess.common.badge.NotificationBadge;
import pl.garmerex.chess.common.billing.entitlements.Entitlements;
import pl.garmerex.chess.common.billing.purchase.EntitlementsListener;
import pl.garmerex.chess.common.billing.purchase.PurchaseManager;
import pl.garmerex.chess.common.ratedialogs.RatingDialogController;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.game.progress.model.PieceInfo;
import pl.garmerex.chess.game.progress.repository.ProgressRepository;

public class GameController {

    private final AdManager adManager;

    private final Statistics session;

    private final NotificationBadge badge;

    private final RatingDialogController ratingDialogs;

    private final PurchaseManager purchases;

    private final ProgressRepository progress;


    public GameController(Statistics session, AdManager adsManager, RatingDialogController
            ratingDialogManager, PurchaseManager purchaseManager, NotificationBadge badge,
                          ProgressRepository progressRepository) {
        this.session = session;
        this.adManager = adsManager;
        this.ratingDialogs = ratingDialogManager;
        this.purchases = purchaseManager;
        this.badge = badge;
        this.progress = progressRepository;
    }

    /**
     * Package-private, so only classes in this package, such as GamePresenter, can call it.
     */
    void setPurchaseListener(EntitlementsListener listener) {
        purchases.setListener(listener);
    }

    void setBadgeObserver(BadgeObserver listener) {
        badge.addObserver(listener);
    }

    void addAdListener(AdLifecycleListener listener) {
        adManager.addListener(listener);
    }

    void addAdCloseListener(AdCloseListener listener) {
        adManager.addCloseListener(listener);
    }

    /**
     * Increments the stored game counter; getGameCounter reads it back.
     */
    void incrementGameCounter() {
        session.incrementGameCounter();
    }

    int getGameCounter() {
        return session.getGameCounter();
    }

    /**
     * Stores the given state string together with a fixed second argument of 2.
     */
    void saveCrossPromoStatus(String state) {
        session.setCrossPromoStatus(state, 2);
    }

    void acceptConsent() {
        adManager.acceptConsent();
    }

    void refreshProducts() {
        purchases.refreshProducts();
    }

    String getBadgeLabel() {
        return badge.getLabel();
    }

    /**
     * The same entitlements object is registered as an ad listener and then handed to the badge,
     * so both react to it. GamePresenter.onBadgeChanged calls this.
     */
    public void applyEntitlements(Entitlements entitlements) {
        adManager.addListener(entitlements);
        badge.onGameEvent(entitlements);
    }

    void resumeBadge() {
        badge.onResume();
    }

    public void pauseBadge() {
        badge.onPause();
    }

    void purchasePremium() {
        purchases.purchasePremium();
    }

    /**
     * GamePresenter.startChallenge uses the returned PieceInfo to find the cell and compute the
     * challenge order.
     */
    PieceInfo queryPiece(long pieceCode, long cellId) {
        return progress.findPiece(pieceCode, cellId);
    }

    /**
     * Each of the four rating methods records one answer in the rating dialog controller.
     * GamePresenter pairs each with analytics logging or navigation.
     */
    void onRatePositive() {
        ratingDialogs.setRatePositive();
    }

    void onRateNegative() {
        ratingDialogs.setRateNegative();
    }

    void onRateNow() {
        ratingDialogs.setRateNow();
    }

    void onRateLater() {
        ratingDialogs.setRateLater();
    }
}
