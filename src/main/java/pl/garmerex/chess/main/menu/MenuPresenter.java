package pl.garmerex.chess.main.menu;

import pl.garmerex.chess.common.Navigator;

/**
 * Routes menu events to view changes and navigation, and reads and writes the stored choices
 * through MenuModel.
 */
public class MenuPresenter implements MenuContract.Presenter {
    private Navigator navigator;
    private final MenuContract.View view;
    private MenuModel model;

    public MenuPresenter(MenuContract.View view, Navigator navigator, MenuModel model) {
        this.view = view;
        this.navigator = navigator;
        this.model = model;
    }

    @Override
    public void onChallenges() {
        // Dismissal and tutorial come first, then the game starts with the level picked in the
        // view.
        this.view.showNewGame();
        this.view.startGame();
    }

    @Override
    public void onNewGame() {
        this.view.showLevelPicker();
    }

    @Override
    public void onContinue() {
        this.view.showMenu();
    }

    @Override
    public void onSettings() {
        this.view.showNewGame();
        this.view.showChallenges();
    }

    @Override
    public void onPlayGame() {
        // Every action that leaves the menu first calls showNewGame to close the dialog.
        this.view.showNewGame();
        this.navigator.openChallengePackList();
    }

    @Override
    public void onBackToMenu() {
        this.view.showNewGame();
        this.navigator.openSettings();
    }

    @Override
    public void onShowLevel() {
        this.view.setContinueVisible(this.model.hasSavedGame());

    }

    @Override
    public void setLevel(int style) {
        this.model.setLevel(style);

    }

    @Override
    public void onPlayAs() {
        this.view.setBoardStyleView(this.model.getGame().code);

    }

    @Override
    public void onLevelsReady() {
        this.view.setLevelView(this.model.getBoardStyle());

    }

    @Override
    public void setBoardStyle(int code) {
        this.model.setBoardStyle(code);

    }

    @Override
    public void onShowBoard() {
        // The picker's maximum level is whatever getAdIntervalGames returns.
        this.view.setMaxLevel(this.model.getStars());

    }

    @Override
    public void setStars(int level) {
        // The argument is a level number; the view receives that level's star count.
        this.view.setStarsView(this.model.getLevelStars(level));

    }
}
