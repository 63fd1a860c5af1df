package pl.garmerex.chess.main.menu;

/**
 * The menu dialog's contract. Method names do not describe the effects; see MenuPresenter.
 */
public interface MenuContract {
    public interface Presenter {
        void onNewGame();

        void setLevel(int style);

        void onContinue();

        void setBoardStyle(int level);

        void onChallenges();

        void setStars(int level);

        void onSettings();

        void onPlayGame();

        void onBackToMenu();

        void onShowLevel();

        void onShowBoard();

        void onPlayAs();

        void onLevelsReady();
    }

    /**
     * Implemented by MenuFragment.
     */
    public interface View {
        void showNewGame();

        void setBoardStyleView(int style);

        void setLevelView(int level);

        void showMenu();

        void setMaxLevel(int maxLevel);

        void showChallenges();

        void setStarsView(int stars);

        void setContinueVisible(boolean visible);

        void showLevelPicker();

        void startGame();
    }
}
