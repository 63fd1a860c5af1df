/*
 * Presenter methods are user actions (on...), writes of a chosen value (set...), or load... calls
 * that read stored values and push them into the View. View methods are the commands the presenter
 * sends back to MenuFragment.
 */
package pl.garmerex.chess.main.menu;

/**
 * The menu dialog's contract.
 */
public interface MenuContract {
    public interface Presenter {
        void onNewGame();

        void setBoardStyle(int style);

        void onBackToMenu();

        void setLevel(int level);

        void onPlayGame();

        void onLevelChanged(int level);

        void onContinue();

        void onChallenges();

        void onSettings();

        void loadContinueButton();

        void loadMaxLevel();

        void loadBoardStyle();

        void loadLevel();
    }

    public interface View {
        void closeMenu();

        void setBoardStyleView(int style);

        void setLevelView(int level);

        void showMenu();

        void setMaxLevel(int maxLevel);

        void continueGame();

        void setStarsView(int stars);

        void setContinueVisible(boolean visible);

        void showLevelPicker();

        void startGame();
    }
}
