package pl.garmerex.chess;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import pl.garmerex.chess.game.board.view.BoardView;
import pl.garmerex.chess.main.MainActivity;

/**
 * Drives MainActivity as a user would: starts it, taps views and board squares, waits for the
 * computer, finds the screens and dialogs on show.
 */
public class AppDriver {

    public final ActivityController<MainActivity> controller;
    public MainActivity activity;
    /** True while the player plays black, so the board is turned round. */
    public boolean flipped;

    public AppDriver() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main thread while the engine works, until the condition holds. */
    public void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(5);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public void recreate() {
        controller.recreate();
        activity = controller.get();
        idle();
    }

    public Fragment screen(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public GameFragment classicGame() {
        return (GameFragment) screen("game_fragment_classic_game");
    }

    public GameFragment challengeGame() {
        return (GameFragment) screen("game_fragment_challenge_game");
    }

    /** The dialog the game screen shows, or null. */
    public DialogFragment dialog(GameFragment game) {
        return (DialogFragment) game.getChildFragmentManager().findFragmentByTag("tag_dialog_shown");
    }

    public View dialogView(GameFragment game, int id) {
        DialogFragment dialog = dialog(game);
        assertNotNull("no dialog", dialog);
        View view = dialog.getDialog().findViewById(id);
        assertNotNull("no view in " + dialog.getClass().getSimpleName(), view);
        return view;
    }

    /** How many items of the toolbar's menu have this id. */
    public int toolbarItems(int id) {
        Menu menu = activity.getToolbar().getMenu();
        int count = 0;
        for (int i = 0; i < menu.size(); i++) {
            count += menu.getItem(i).getItemId() == id ? 1 : 0;
        }
        return count;
    }

    /** What a view keeps only to draw it, such as the board's style or the hint badge's label. */
    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    public void clickInDialog(GameFragment game, int id) {
        click(dialogView(game, id));
    }

    public void back() {
        activity.onBackPressed();
        idle();
    }

    /** Taps a square given as "e2"; the board turns round when the player plays black. */
    public void tap(GameFragment game, String square) {
        BoardView board = (BoardView) game.getView().findViewById(com.aardingw.chess.queen.R.id.boardView);
        touch(board, MotionEvent.ACTION_DOWN, square);
        touch(board, MotionEvent.ACTION_UP, square);
        idle();
    }

    public void move(GameFragment game, String from, String to) {
        tap(game, from);
        tap(game, to);
    }

    /** Drags the piece from one square to another. */
    public void drag(GameFragment game, String from, String to) {
        BoardView board = (BoardView) game.getView().findViewById(com.aardingw.chess.queen.R.id.boardView);
        touch(board, MotionEvent.ACTION_DOWN, from);
        touch(board, MotionEvent.ACTION_MOVE, to);
        touch(board, MotionEvent.ACTION_UP, to);
        idle();
    }

    private void touch(BoardView board, int action, String square) {
        int cell = Math.min(board.getWidth(), board.getHeight()) / 8;
        assertTrue("board not laid out", cell > 0);
        int column = square.charAt(0) - 'a';
        int row = '8' - square.charAt(1);
        if (flipped) {
            column = 7 - column;
            row = 7 - row;
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, column * cell + cell / 2f, row * cell + cell / 2f, 0);
        board.dispatchTouchEvent(event);
        event.recycle();
    }
}
