/*
 * Turns menu actions into calls on the view and the navigator, and copies model values into the
 * view on load. It keeps no state beyond its three collaborators, and no method branches.
 */
package pl.garmerex.chess.main.menu;

import pl.garmerex.chess.common.Navigator;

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
    public void onPlayGame() {
        // The menu closes first, then the game starts with the level picked in the
        // view.
        this.view.closeMenu();
        this.view.startGame();
    }

    @Override
    public void onNewGame() {
        // New Game only switches the dialog to the level picker; the game starts later, from
        // onPlayGame.
        this.view.showLevelPicker();
    }

    @Override
    public void onBackToMenu() {
        this.view.showMenu();
    }

    @Override
    public void onContinue() {
        this.view.closeMenu();
        // The parent resumes the saved game. Continue is visible only when hasSavedGame was true
        // at load time.
        this.view.continueGame();
    }

    @Override
    public void onChallenges() {
        // Every action that leaves the menu first calls closeMenu to close the dialog.
        this.view.closeMenu();
        this.navigator.openChallengePackList();
    }

    @Override
    public void onSettings() {
        this.view.closeMenu();
        this.navigator.openSettings();
    }

    @Override
    public void loadContinueButton() {
        this.view.setContinueVisible(this.model.hasSavedGame());

    }

    @Override
    public void setBoardStyle(int style) {
        this.model.setBoardStyle(style);

    }

    @Override
    public void loadBoardStyle() {
        // The view receives the int code of the style, not the BoardStyle itself.
        this.view.setBoardStyleView(this.model.getBoardStyle().code);

    }

    @Override
    public void loadLevel() {
        this.view.setLevelView(this.model.getLevel());

    }

    @Override
    public void setLevel(int level) {
        this.model.setLevel(level);

    }

    @Override
    public void loadMaxLevel() {
        this.view.setMaxLevel(this.model.getMaxLevel());

    }

    @Override
    public void onLevelChanged(int level) {
        // Stars are looked up on each level change, so the stars shown follow the picker value.
        this.view.setStarsView(this.model.getLevelStars(level));

    }
}
