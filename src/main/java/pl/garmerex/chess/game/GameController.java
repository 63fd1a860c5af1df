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

/**
 * Thin pass-through to the ads, statistics, badge, rating, purchase and progress collaborators. It
 * holds no state of its own, and most methods are package-private for the presenter.
 */
public class GameController {

    private final AdManager audio;

    private final Statistics session;

    private final NotificationBadge settings;

    private final RatingDialogController ticker;

    private final PurchaseManager viewBinder;

    private final ProgressRepository boardQuery;


    public GameController(Statistics session, AdManager adsManager, RatingDialogController
            ratingDialogManager, PurchaseManager purchaseManager, NotificationBadge settings,
                          ProgressRepository progressRepository) {
        this.session = session;
        this.audio = adsManager;
        this.ticker = ratingDialogManager;
        this.viewBinder = purchaseManager;
        this.settings = settings;
        this.boardQuery = progressRepository;
    }

    /**
     * Passing null here and in the three registration methods below is how the presenter detaches
     * itself.
     */
    void bindView(EntitlementsListener listener) {
        viewBinder.setListener(listener);
    }

    void applySettings(BadgeObserver listener) {
        settings.addObserver(listener);
    }

    void addListener(AdLifecycleListener listener) {
        audio.addListener(listener);
    }

    void addCommandListener(AdCloseListener listener) {
        audio.addCloseListener(listener);
    }

    /**
     * Increments the stored game counter; getSessionCount reads it back.
     */
    void startSession() {
        session.incrementGameCounter();
    }

    int getSessionCount() {
        return session.getGameCounter();
    }

    /**
     * The state string is stored with the fixed status 2.
     */
    void saveSession(String state) {
        session.setCrossPromoStatus(state, 2);
    }

    void undoMove() {
        audio.acceptConsent();
    }

    void requestHint() {
        viewBinder.refreshProducts();
    }

    String getPosition() {
        return settings.getLabel();
    }

    /**
     * The same entitlements object is registered as an ads listener and also forwarded to the
     * badge.
     */
    public void applyEntitlements(Entitlements entitlements) {
        audio.addListener(entitlements);
        settings.onGameEvent(entitlements);
    }

    void resetSettings() {
        settings.onResume();
    }

    public void commitSettings() {
        settings.onPause();
    }

    void refreshView() {
        viewBinder.purchasePremium();
    }

    /**
     * Lookup by piece code and cell id goes straight to the progress repository.
     */
    PieceInfo queryPiece(long pieceCode, long cellId) {
        return boardQuery.findPiece(pieceCode, cellId);
    }

    void startTimer() {
        ticker.showLevel2();
    }

    void pauseTimer() {
        ticker.showLevel1();
    }

    void resumeTimer() {
        ticker.showLevel4();
    }

    void stopTimer() {
        ticker.showLevel3();
    }
}
