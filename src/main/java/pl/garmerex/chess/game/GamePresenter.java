/*
 * Turns user and lifecycle events from the game screen into calls on GameController, Navigator,
 * AnalyticsTracker and the screen itself. It also receives ad, badge and purchase callbacks once
 * attachListeners has registered it, until detachListeners clears them, so the two are called as a
 * pair. Most intents go to the navigator with the screen passed along. Rating, consent and
 * game-start events first update stored state through the controller and log analytics.
 */
package pl.garmerex.chess.game;

import pl.garmerex.chess.common.Navigator;
import pl.garmerex.chess.common.ads.listener.AdCloseListener;
import pl.garmerex.chess.common.ads.listener.AdLifecycleListener;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.badge.BadgeObserver;
import pl.garmerex.chess.common.badge.NotificationBadge;
import pl.garmerex.chess.common.billing.entitlements.Entitlements;
import pl.garmerex.chess.common.billing.purchase.EntitlementsListener;
import pl.garmerex.chess.game.progress.model.CellInfo;
import pl.garmerex.chess.game.progress.model.PieceInfo;

public class GamePresenter implements
        AdLifecycleListener, AdCloseListener, BadgeObserver,
        EntitlementsListener, GameCallbacks.GameView {

    private final GameCallbacks.GameScreen screen;

    private final Navigator navigator;

    private final AnalyticsTracker analytics;

    private final GameController gameController;

    private final long gameId;

    public GamePresenter(GameCallbacks.GameScreen screen, Navigator navigator,
                         AnalyticsTracker analyticsLogger,
                         GameController gameController,
                         long startTime) {
        this.screen = screen;
        this.navigator = navigator;
        this.analytics = analyticsLogger;
        this.gameController = gameController;
        this.gameId = startTime;
    }

    @Override
    public void showMenu() {
        navigator.showMenu(screen);
    }

    @Override
    public void repeatGame() {
        navigator.repeatGame(screen);
    }

    @Override
    public void nextChallenge() {
        navigator.nextChallenge(screen);
    }

    @Override
    public void replayGame() {
        navigator.replayGame(screen);
    }

    @Override
    public void useHint() {
        navigator.useHint(screen);
    }

    @Override
    public void shareApp() {
        navigator.shareApp();
    }

    @Override
    public void showPremiumOffer() {
        screen.showPremiumOffer();
    }

    @Override
    public void rateNow() {
        // The answer is stored before the store rating is logged and the navigator opens the
        // rating flow.
        gameController.onRateNow();
        analytics.logRateAppStore();
        navigator.rateApp();
    }

    @Override
    public void rateLater() {
        gameController.onRateLater();
        navigator.afterGame(screen);
    }

    @Override
    public void ratePositive() {
        // A positive answer leads on to the rate-app prompt, while a negative one goes straight to
        // the after-game flow through the screen rather than the navigator.
        gameController.onRatePositive();
        analytics.logRateAppLike();
        screen.showRateApp();
    }

    @Override
    public void rateNegative() {
        gameController.onRateNegative();
        screen.afterGame();
    }

    @Override
    public void recordGameStart(int difficulty) {
        // The counter is incremented before it is read, so a counter that started at 0 logs 1 for
        // the first game.
        gameController.incrementGameCounter();
        int numberOfGamesPlayed = gameController.getGameCounter();
        analytics.logGameStartCount(numberOfGamesPlayed);
        analytics.logGameStart(difficulty);
    }

    @Override
    public void installCrossPromo(String moves) {
        // One string serves as the analytics label, the stored cross-promo status and the URL
        // passed to openUrl.
        analytics.logCrossPromoInstall(moves);
        gameController.saveCrossPromoStatus(moves);
        navigator.openUrl(moves);
    }

    @Override
    public void afterGame() {
        navigator.afterGame(screen);
    }

    /**
     * The tag "hint" leads to useHint; any other tag, including null, leads to afterGame.
     */
    @Override
    public void acceptConsent(String tag) {
        // Consent is recorded with the ad manager before the branch, so both paths continue with
        // consent accepted.
        gameController.acceptConsent();
        analytics.logConsentAccepted();
        if ("hint".equals(tag)) {
            navigator.useHint(screen);
        } else {
            navigator.afterGame(screen);
        }
    }

    @Override
    public void buyPremium() {
        gameController.purchasePremium();
    }

    @Override
    public void cancelPremiumOffer() {
        navigator.afterGame(screen);
    }

    @Override
    public void onBadgeChanged(Entitlements entitlements) {
        // This overload handles entitlements; the NotificationBadge overload below only refreshes
        // the label.
        gameController.applyEntitlements(entitlements);
    }

    @Override
    public void updateHintBadge() {
        // The label is read from the badge through the controller on every call rather than
        // cached.
        screen.setHintBadge(gameController.getBadgeLabel());
    }

    /**
     * A settings badge change only refreshes the label shown through updateHintBadge.
     */
    @Override
    public void onBadgeChanged(NotificationBadge settings) {
        updateHintBadge();
    }

    @Override
    public void pauseBadge() {
        gameController.pauseBadge();
    }

    @Override
    public void refreshProducts() {
        gameController.refreshProducts();
    }

    /**
     * Registers this presenter with all four sources. It then loads the standard starting position
     * and refreshes the board before showing the current label.
     * detachListeners undoes the registration.
     */
    @Override
    public void attachListeners() {
        gameController.setPurchaseListener(this);
        gameController.setBadgeObserver(this);
        gameController.addAdListener(this);
        gameController.addAdCloseListener(this);
        String fenRemaining = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR " +
                "w KQkq - 0 1";
        screen.setFen(fenRemaining);
        screen.refreshBoard();
        updateHintBadge();
    }

    /**
     * Detaches from every source by passing null, which pairs with attachListeners.
     */
    @Override
    public void detachListeners() {
        gameController.addAdCloseListener(null);
        gameController.setPurchaseListener(null);
        gameController.setBadgeObserver(null);
        gameController.addAdListener(null);
    }

    @Override
    public void startChallenge(long boxId, long positionId) {
        PieceInfo box = gameController.queryPiece(boxId, positionId);
        CellInfo position = box.cellAt(positionId);
        String packName = box.getCode();
        // The first character of the pack code is dropped and the rest is parsed as a number, then
        // shifted to start at 0. A code such as P3 gives 3 - 1 = 2, and a remainder that is not an
        // integer throws NumberFormatException.
        int packOrder = Integer.parseInt(String.valueOf(packName).substring(1)) - 1;
        int positionOrder = box.offsetOf(position.getId());
        // With packOrder 2 and a cell offset of 4, the order is 2 * 10 + 4 = 24, so offsets 0 to 9
        // give distinct orders within a pack.
        int order = packOrder * 10 + positionOrder;
        navigator.startChallengeGame(position.getName(), box.getCode(), position.getId(), order);
    }

    @Override
    public void onClosed() {
        // When an ad closes, the badge is resumed and its label is shown again.
        gameController.resumeBadge();
        updateHintBadge();
    }

    @Override
    public void onStart() {
        // onStart continues to the after-game flow, while onStop only logs an interstitial click.
        navigator.afterGame(screen);
    }

    @Override
    public void onStop() {
        analytics.logAdInterstitialClicked();
    }

    @Override
    public void openMoreApps() {
        navigator.openMoreApps();
    }

    /**
     * The board presenter starts the level after the one just played.
     */
    @Override
    public void startNextLevel() {
        screen.startNextLevel();
    }

    /**
     * Leaves the challenge game for the challenge list it was opened from.
     */
    @Override
    public void goBack() {
        navigator.goBack();
    }
}
