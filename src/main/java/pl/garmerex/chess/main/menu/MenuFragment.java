/*
 * Shows the game menu as a non-cancelable dialog over a parent fragment, which every cast here
 * treats as GameCallbacks.GameScreen. A ViewAnimator holds two children: child 0 has the main
 * buttons, and child 1 has the level picker with the play-as and board choices. Views are bound in
 * onViewCreated. The presenter comes from a ComponentRegistry in onActivityCreated and is then
 * asked to load saved state. Clicks and picker changes go to the presenter, which calls back
 * through the MenuContract.View methods to switch children, fill the picker or hand off to the
 * parent.
 */
package pl.garmerex.chess.main.menu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewAnimator;

import android.support.v4.app.FragmentActivity;

import com.aardingw.chess.queen.R;
import com.tushu.ads.sdk.TSAdProxy;

import pl.garmerex.chess.common.dialog.ChessDialog;
import pl.garmerex.chess.common.ui.BoardPickerView;
import pl.garmerex.chess.common.ui.LevelPickerView;
import pl.garmerex.chess.common.ui.PlayAsView;
import pl.garmerex.chess.di.ComponentRegistry;
import pl.garmerex.chess.game.GameCallbacks;
import pl.garmerex.chess.game.TurnState;
import pl.garmerex.chess.main.MainActivity;

public class MenuFragment extends ChessDialog implements View.OnClickListener, BoardPickerView.OnBoardStyleChangedListener, LevelPickerView.OnLevelChangeListener, MenuContract.View {
    private Button continueButton;
    private Button newGameButton;
    private Button backToMenuButton;
    private ViewAnimator contentAnimator;
    private LevelPickerView levelPickerView;
    private PlayAsView playAsView;
    private BoardPickerView boardPickerView;
    private Button playGameButton;
    private Button challengesButton;
    private Button settingsButton;
    private MenuContract.Presenter presenter;
    /**
     * Holds the menu's dependency graph: initialised in onActivityCreated and cleared in
     * onDestroy.
     */
    private final ComponentRegistry menuComponent = new ComponentRegistry();

    public static MenuFragment newInstance() {
        // Not cancelable, so Back does not dismiss the dialog; the key listener in onCreateDialog
        // decides what Back does.
        MenuFragment dialog = new MenuFragment();
        // Passes false to setCancelable() before the dialog is shown.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The menu opened on its level picker.
     */
    public static MenuFragment newLevelPicker() {
        MenuFragment dialog = newInstance();
        Bundle args = new Bundle();
        // Read in onActivityCreated, which switches to the picker only after the saved values are
        // loaded.
        args.putBoolean("key_level_picker", true);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on key-up handles one press once; the key-down event falls through
                // to default handling.
                if(KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
                    // On the main menu Back asks the host for the quit dialog; on the picker it steps back
                    // one child.
                    if(MenuFragment.this.contentAnimator.getDisplayedChild() == 0) {
                        ((GameCallbacks.GameScreen)MenuFragment.this.getParentFragment()).showQuitDialog();
                    } else {
                        MenuFragment.this.contentAnimator.showPrevious();
                    }

                    // Returning true consumes the Back release, so the dialog's own handling never
                    // sees it.
                    return true;
                } else {
                    // Other keys are left to default handling.
                    return false;
                }
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before listeners are attached to them.
        this.bindViews(view);
        this.bindListeners();
    }

    private void bindViews(View view) {
        this.contentAnimator = view.findViewById(R.id.contentViewAnimator);
        this.levelPickerView = view.findViewById(R.id.levelPickerView);
        this.playAsView = view.findViewById(R.id.playAsView);
        this.boardPickerView = view.findViewById(R.id.boardPickerView);
        this.newGameButton = view.findViewById(R.id.new_game_button);
        this.continueButton = view.findViewById(R.id.continue_button);
        this.challengesButton = view.findViewById(R.id.challenges_button);
        this.settingsButton = view.findViewById(R.id.settings_button);
        this.playGameButton = view.findViewById(R.id.playGameButton);
        this.backToMenuButton = view.findViewById(R.id.backToMenuButton);
    }

    private void bindListeners() {
        this.newGameButton.setOnClickListener(this);
        this.continueButton.setOnClickListener(this);
        this.challengesButton.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
        this.playGameButton.setOnClickListener(this);
        this.backToMenuButton.setOnClickListener(this);
        this.boardPickerView.setOnBoardStyleChangedListener(this);
        this.levelPickerView.setOnLevelChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity context = this.getActivity();
        this.menuComponent.initMainMenu(context, this);
        // The presenter exists only from here on, so the load calls below and every click depend
        // on this order.
        this.presenter = this.menuComponent.getMainMenuComponent().getPresenter();
        // These four loads copy saved state into the views: Continue visibility, board style,
        // level and highest level.
        this.presenter.loadContinueButton();
        this.presenter.loadBoardStyle();
        this.presenter.loadLevel();
        this.presenter.loadMaxLevel();
        // Runs after loadLevel, so the picker opens on the saved level.
        if(this.getArguments() != null && this.getArguments().getBoolean("key_level_picker")) {
            this.showLevelPicker();
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity; any other view is ignored.
        if(v == this.newGameButton) {
            this.presenter.onNewGame();
        } else if(v == this.settingsButton) {
            this.presenter.onSettings();
        } else if(v == this.challengesButton) {
            this.presenter.onChallenges();
        } else if(v == this.playGameButton) {
            this.presenter.onPlayGame();
            // Runs after the presenter has closed the menu and started the game; the ad is shown
            // with the activity held in MainActivity.ctx.
            TSAdProxy.getInstance().showAD(MainActivity.ctx);
        } else if(v == this.backToMenuButton) {
            this.presenter.onBackToMenu();
        } else if(v == this.continueButton) {
            this.presenter.onContinue();
        }

    }

    @Override
    public void showLevelPicker() {
        // Child 1 is the level picker; the key listener treats any child other than 0 as a
        // sub-screen.
        this.contentAnimator.setDisplayedChild(1);
    }

    @Override
    public void startGame() {
        // The parent must implement GameScreen, or the cast throws ClassCastException.
        GameCallbacks.GameScreen r = (GameCallbacks.GameScreen)this.getParentFragment();
        // The picked level is both saved through setLevel and passed to TurnState.
        // onLevelsReady reads it back, so the picker reopens at the last level played.
        int level = this.levelPickerView.getValue();
        this.presenter.setLevel(level);
        r.startGame(new TurnState(this.playAsView.getPlayerColor(), level));
    }

    @Override
    public void showMenu() {
        this.contentAnimator.setDisplayedChild(0);
    }

    @Override
    public void setContinueVisible(boolean visible) {
        // GONE, so the button takes no space when there is no saved game.
        this.continueButton.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void continueGame() {
        ((GameCallbacks.GameScreen)this.getParentFragment()).continueGame();
    }

    @Override
    public void setStarsView(int stars) {
        this.levelPickerView.setStars(stars);
    }

    @Override
    public void closeMenu() {
        // dismissAllowingStateLoss does not throw if the state has already been saved. The parent
        // is told afterwards that the menu closed.
        this.dismissAllowingStateLoss();
        ((GameCallbacks.GameScreen)this.getParentFragment()).onMenuClosed();
    }

    @Override
    public void setBoardStyleView(int code) {
        // code is the BoardStyle.code value passed by loadBoardStyle.
        this.boardPickerView.setCurrentBoardStyle(code);
    }

    @Override
    public void onDestroy() {
        // Removes the board listener and the menu component before super.onDestroy(), so no callbacks
        // reach the presenter after this point.
        this.boardPickerView.setOnBoardStyleChangedListener(null);
        this.menuComponent.clearMainMenu();
        super.onDestroy();
    }

    @Override
    public void onStyleChanged(int style) {
        // Saved through the presenter and model into Statistics.setBoardPicker.
        this.presenter.setBoardStyle(style);
    }

    @Override
    public void setLevelView(int value) {
        this.levelPickerView.setValue(value);
    }

    @Override
    public void setMaxLevel(int maxLevel) {
        this.levelPickerView.setMaxLevel(maxLevel);
    }

    @Override
    public void onLevelChanged(LevelPickerView v) {
        // Example: moving the picker to level 5 asks the presenter for level 5's stars, which come
        // back through setStarsView.
        this.presenter.onLevelChanged(v.getValue());
    }
}
