package pl.garmerex.chess.game;

import android.support.v4.app.DialogFragment;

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

        void showNextLevel();

        void showHistory();

    }

    /**
     * Operations the presenter, the dialogs, the menu and the rules call on the hosting screen.
     * GameFragment implements this interface.
     */
    interface GameScreen {

        void showFragment(DialogFragment group);

        void showFen(String fen);

        void setFen(String fen);

        void refreshBoard();

        void openRules();

        void showDialog(DialogAction action);

        void showToast(String text);

        void hideDialog();

        /**
         * Receives an immutable color and move-number pair.
         */
        void showPosition(TurnState position);

        void showError(String message);

        void showGameMenu();

        void showWarning(String message);

        void showIntro();

        void showCredits();

        void refreshScreen();

        void clearScreen();

        void showEndScreen();

        void showPauseScreen();

        void showResumeScreen();

        void showNewGame();

        void showOptions();

        void showLevel(int level);

        void showContinue();

        void showStats();

        void showTutorial();

        void showPlayers();

        void showBoardSelect();

        void showLevelList();
    }
}
