/*
 * Two callback contracts between the game screen and its presenter. GameView carries user and
 * lifecycle intents to the presenter, and GameScreen carries display requests back. GamePresenter
 * implements GameView and holds a GameScreen, so a flow such as rating goes from a GameView method
 * through the controller or navigator to a GameScreen method.
 */
package pl.garmerex.chess.game;

import android.support.v4.app.DialogFragment;

import pl.garmerex.chess.common.dialog.action.DialogAction;

public interface GameCallbacks {

    /**
     * Implemented by GamePresenter, whose methods turn these events into controller, analytics,
     * navigator or screen calls.
     */
    interface GameView {

        void installCrossPromo(String gameType);

        void acceptConsent(String source);

        void repeatGame();

        void showMenu();

        void shareApp();

        void useHint();

        void openMoreApps();

        void showPremiumOffer();

        void ratePositive();

        void buyPremium();

        void attachListeners();

        void nextChallenge();

        void replayGame();

        void rateNegative();

        void rateLater();

        void afterGame();

        void cancelPremiumOffer();

        void pauseBadge();

        void refreshProducts();

        /**
         * GamePresenter forwards difficulty only to analytics.
         */
        void recordGameStart(int difficulty);

        void rateNow();

        void detachListeners();

        void updateHintBadge();

        /**
         * GamePresenter resolves both ids through the progress repository into a challenge name,
         * pack code and order.
         */
        void startChallenge(long packId, long challengeId);

        void startNextLevel();

        void goBack();

    }

    /**
     * Operations the presenter, the dialogs, the menu and the rules call on the hosting screen.
     * GameFragment implements this interface.
     */
    interface GameScreen {

        void showFragment(DialogFragment group);

        void setHintBadge(String label);

        void setFen(String fen);

        void refreshBoard();

        void updateHintBadge();

        void showDialog(DialogAction action);

        void acceptConsent(String source);

        void hideDialog();

        void startGame(TurnState position);

        void installCrossPromo(String gameType);

        void afterGame();

        void showConsentDialog(String message);

        void showMarket();

        void showPremiumOffer();

        void showCrossPromo();

        void showRateQuestion();

        void showRateApp();

        void startChallenge();

        void replay();

        void requestHint();

        void showGameMenu();

        void selectPromotion(int piece);

        void goBack();

        void showQuitDialog();

        void onMenuClosed();

        void continueGame();

        void startNextLevel();

        void showLevelPicker();
    }
}
