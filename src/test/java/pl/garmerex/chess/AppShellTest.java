/*
 * Robolectric tests that drive the whole activity through AppDriver and check what it leaves
 * behind: the title, the dialog on show, the saved game and the started intents.
 */
package pl.garmerex.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.garmerex.chess.common.dialog.quit.QuitDialog;
import pl.garmerex.chess.game.BoardStyle;
import pl.garmerex.chess.game.save.SaveRepository;
import pl.garmerex.chess.main.menu.MenuFragment;
import pl.garmerex.chess.settings.SettingsFragment;

/**
 * The activity's shell from the app's start: the menu, settings, quitting and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    private AppDriver app;
    private GameFragment game;

    /**
     * Each test starts a new activity, which opens on the classic game screen.
     */
    @Before
    public void start() {
        app = new AppDriver();
        game = app.classicGame();
    }

    /**
     * The menu opens as the game screen's dialog, not as a screen of its own.
     */
    @Test
    public void startsOnTheGameScreenAndItsMenuItemOpensTheMenu() {
        assertEquals(app.activity.getString(R.string.app_name), app.activity.getTitle().toString());
        shadowOf(app.activity).clickMenuItem(R.id.action_menu);
        app.idle();
        assertTrue(app.dialog(game) instanceof MenuFragment);
    }

    /**
     * Back opens the menu; a new game is started with black and the settings are opened from the
     * menu again, where the game's undo item is gone.
     */
    @Test
    public void settingsApplyToTheOpenGameWhenUpGoesBackToIt() {
        app.back();
        app.clickInDialog(game, R.id.new_game_button);
        app.clickInDialog(game, R.id.blackButton);
        app.clickInDialog(game, R.id.playGameButton);
        app.back();
        app.clickInDialog(game, R.id.settings_button);
        SettingsFragment settings = (SettingsFragment) app.screen("settings_fragment");
        assertEquals(app.activity.getString(R.string.menu_settings), app.activity.getTitle().toString());
        assertEquals(0, app.toolbarItems(R.id.action_undo));

        // The arrow press and the third list item are what should leave the board red and without
        // highlight, as checked below.
        app.click(settings.getView().findViewById(R.id.arrow_right));
        ListView list = (ListView) settings.getView();
        // The settings fragment's root view is itself the list.
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(app.activity).clickMenuItem(android.R.id.home);
        app.idle();
        assertNull(app.screen("settings_fragment"));
        assertEquals(app.activity.getString(R.string.app_name), app.activity.getTitle().toString());
        View board = game.getView().findViewById(R.id.boardView);
        assertEquals(BoardStyle.RED, AppDriver.field(board, "boardStyle"));
        assertEquals(false, AppDriver.field(board, "highlight"));
        SaveRepository saves = app.activity.getComponent().getClassicSaves();
        // With the human on black the computer moves first, so the test waits until that move has
        // reached the save before checking the label.
        app.waitFor(() -> saves.hasSave() && !saves.load().getMoves().isEmpty());
        TextView label = (TextView) game.getView().findViewById(R.id.topLabelView);
        assertEquals(app.activity.getString(R.string.subtitle_your_move), label.getText().toString());
    }

    /**
     * Back on the game screen shows the menu, and back on the menu's own dialog turns it into the
     * quit dialog.
     */
    @Test
    public void backOnTheMenuAsksToQuitAndYesFinishes() {
        app.back();
        DialogFragment menu = app.dialog(game);
        menu.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.idle();
        assertTrue(app.dialog(game) instanceof QuitDialog);
        // In the quit dialog the negative button is the one that finishes the activity.
        app.clickInDialog(game, R.id.negativeButton);
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void shareOffersTheAppLink() {
        // The click goes to the image button inside the share button, since that view handles it.
        app.click(game.getView().findViewById(R.id.shareButton).findViewById(R.id.imageButton));
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the package name, which the app link holds.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.activity.getPackageName()));
    }
}
