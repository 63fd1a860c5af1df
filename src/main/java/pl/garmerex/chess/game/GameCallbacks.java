package pl.garmerex.chess.game;

import androids.support.v4.app.h;

import pl.garmerex.chess.common.dialog.action.DialogAction;

/**
 * Contracts between the presenter and the screen it drives.
 */
public interface GameCallbacks {

    /**
     * Events the presenter handles. GamePresenter implements this interface.
     */
    interface GameView {

        void showMessage(String stars);

        void showTitle(String name);

        void showBoard();

        void showMenu();

        void hideLoading();

        void showLoading();

        void showStatus();

        void showCredits();

        void showPromotion();

        void showAbout();

        void showExit();

        void showHint();

        void showResult();

        void showGameOver();

        void showLoadDialog();

        void showConfirm();

        void showHelp();

        void showScores();

        void showTheme();

        void setDifficulty(int theme);

        void showSaveDialog();

        void showSound();

        void showRules();

        void showMove(long boxId, long positionId);

    }

    /**
     * Operations the presenter calls on the hosting screen.
     */
    interface GameScreen {

        void showFragment(h group);

        void showCustom(String custom);

        void openSettings();

        void openStore();

        void showFen(String fen);

        void showGameOverScreen();

        void setFen(String fen);

        void closeScreen();

        void showTag(String tag);

        void openHelp();

        void selectItem(int index);

        void refreshBoard();

        void openStatistics();

        void openProfile();

        void openThemes();

        void reload();

        void openAchievements();

        void openRules();

        void openAbout();

        void openRatingScreen();

        void openLevels();

        void openNewGame();

        /**
         * Receives an immutable color and move-number pair.
         */
        void showTurn(TurnState position);

        void openCredits();

        void showNotation(String move);

        void handleDialogAction(DialogAction action);

    }
}
