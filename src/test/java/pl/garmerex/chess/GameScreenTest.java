/*
 * Robolectric tests drive the classic game against the computer through AppDriver, starting from
 * the classic game that start opens. A test either starts a new game from the menu with newGame or
 * writes a position into the classic save and resumes it with continueFrom. The checks read the
 * game back through SaveRepository, whose moves string holds one space-separated entry per move,
 * such as Pe2e4, so a test can wait for the computer's answer by counting entries. The recreation
 * tests check that the save, a single game fragment and a single undo item survive the activity
 * being rebuilt.
 */
package pl.garmerex.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.aardingw.chess.queen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pl.garmerex.chess.common.dialog.enpassant.EnPassantDialog;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.save.GameSave;
import pl.garmerex.chess.game.save.SaveRepository;
import pl.garmerex.chess.game.summary.level.LevelSummaryFragment;
import pl.garmerex.chess.main.menu.MenuFragment;

/**
 * The game against the computer, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private AppDriver app;
    /**
     * Reassigned after recreate, since the rebuilt activity holds a new GameFragment.
     */
    private GameFragment game;

    @Before
    public void start() {
        app = new AppDriver();
        game = app.classicGame();
        // A user who has answered the consent dialog.
        app.activity.getComponent().getStatistics().setAdsConsentStatus(5);
    }

    private SaveRepository saves() {
        return app.activity.getComponent().getClassicSaves();
    }

    private String savedMoves() {
        return saves().load().getMoves();
    }

    private String label() {
        // The label above the board, which reads the your-move subtitle once the computer has
        // answered.
        return ((TextView) game.getView().findViewById(R.id.topLabelView)).getText().toString();
    }

    /** Back opens the menu; New game, the level, the side and Play start a game. */
    private void newGame(int level, boolean black) {
        app.back();
        app.clickInDialog(game, R.id.new_game_button);
        View picker = app.dialogView(game, R.id.levelPickerView);
        // The picker starts at level 1 and each positive press moves up one, so level 2 takes one
        // press and level 1 none.
        for (int i = 1; i < level; i++) {
            app.click(picker.findViewById(R.id.positiveButton));
        }
        if (black) {
            app.clickInDialog(game, R.id.blackButton);
            // AppDriver is told the board is turned when the player takes black.
            app.flipped = true;
        }
        app.clickInDialog(game, R.id.playGameButton);
    }

    /** Continues a saved game from this position with the player on this side. */
    private void continueFrom(String fen, PieceColor side) {
        // The save holds this position with no moves played yet, at level 1 and on this side, so
        // Continue resumes from it.
        saves().save(new GameSave(fen, "", fen, 1, side, 0, 0, 0));
        app.back();
        app.clickInDialog(game, R.id.continue_button);
    }

    @Test
    public void playsByTapsAndTakesBack() {
        newGame(1, false);
        app.move(game, "e2", "e4");
        // startsWith, because the computer's answer may already be appended after the player's
        // move.
        assertTrue(savedMoves().startsWith("Pe2e4"));
        app.waitFor(() -> savedMoves().split(" ").length == 2);
        assertEquals(app.activity.getString(R.string.subtitle_your_move), label());

        // Undo takes back both the player's move and the computer's answer, leaving the saved
        // moves empty.
        shadowOf(app.activity).clickMenuItem(R.id.action_undo);
        app.idle();
        assertEquals("", savedMoves());
        // A drag is the second way to move, besides two taps.
        app.drag(game, "d2", "d4");
        assertTrue(savedMoves().startsWith("Pd2d4"));
    }

    @Test
    public void enPassantIsExplainedTheFirstTime() {
        // A white pawn on e5 with d6 as the en passant square: e5 takes on d6 en passant, and the
        // first such capture shows the EnPassantDialog after the move is saved.
        continueFrom("4k3/8/8/3pP3/8/8/8/4K3 w - d6 0 1", PieceColor.WHITE);
        app.move(game, "e5", "d6");
        assertTrue(app.dialog(game) instanceof EnPassantDialog);
        assertTrue(savedMoves().startsWith("Pe5d6"));
    }

    @Test
    public void computerOpensWhenThePlayerIsBlack() {
        newGame(2, true);
        // hasSave comes first so load is not read before any save exists; an empty string split on
        // a space gives one entry, so isEmpty is what tells the computer's first move apart from
        // no move.
        app.waitFor(() -> saves().hasSave() && savedMoves().split(" ").length == 1 && !savedMoves().isEmpty());
        assertEquals(PieceColor.BLACK, saves().load().getSide());
        assertEquals(2, saves().load().getLevel());
    }

    @Test
    public void hintShowsTheMateAndTheGameEndsInItsSummary() {
        // White rook d6 and king f6 against king f8: d6 to d8 is mate in one.
        continueFrom("5k2/8/3R1K2/8/8/8/8/8 w - - 6 1", PieceColor.WHITE);
        int hints = app.activity.getComponent().getStatistics().getUserHints();
        app.click(game.getView().findViewById(R.id.hintButton).findViewById(R.id.imageButton));
        app.waitFor(() -> game.getView().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals(hints - 1, app.activity.getComponent().getStatistics().getUserHints());

        // A single tap on d8 finishes the mate, so the hint leaves the rook selected.
        app.tap(game, "d8");
        LevelSummaryFragment summary = (LevelSummaryFragment) app.dialog(game);
        assertNotNull(summary);
        assertEquals(BoardState.CHECKMATE, summary.getFinalBoardState());
        assertEquals(3, summary.getStarCount());
        // Mate at level 1 stores 3 stars for that level and removes the save.
        assertEquals(3, app.activity.getComponent().getLevelStats().loadLevel(1).getStars());
        assertTrue(!saves().hasSave());
    }

    @Test
    public void summaryNextPlaysTheNextLevel() {
        continueFrom("5k2/8/3R1K2/8/8/8/8/8 w - - 6 1", PieceColor.WHITE);
        app.move(game, "d6", "d8");
        // Next stores level 2 in both the new save and the statistics.
        app.clickInDialog(game, R.id.nextButton);
        assertEquals(2, saves().load().getLevel());
        assertEquals(2, app.activity.getComponent().getStatistics().getGameLevel());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawnGameSummaryListOpensTheLevelPicker() {
        // White king f7 and queen g1 against king h8: queen to g6 leaves black no legal move while
        // not in check, a stalemate worth 1 star.
        continueFrom("7k/5K2/8/8/8/8/8/6Q1 w - - 0 1", PieceColor.WHITE);
        app.move(game, "g1", "g6");
        LevelSummaryFragment summary = (LevelSummaryFragment) app.dialog(game);
        assertEquals(BoardState.STALEMATE, summary.getFinalBoardState());
        assertEquals(1, summary.getStarCount());
        TextView description = (TextView) app.dialogView(game, R.id.summaryDescriptionView);
        // The description view must be at least as tall as its laid-out text, so no line is cut
        // off.
        assertTrue(description.getHeight() >= description.getLayout().getHeight());
        app.clickInDialog(game, R.id.listButton);
        MenuFragment menu = (MenuFragment) app.dialog(game);
        // List from the summary opens the menu with child 1 of its animator showing, the level
        // picker.
        assertEquals(1, ((ViewAnimator) menu.getDialog().findViewById(R.id.contentViewAnimator)).getDisplayedChild());
    }

    @Test
    public void pawnBecomesThePiecePicked() {
        // The white pawn on a7 promotes on a8, and picking the knight stores =N.
        continueFrom("8/P6k/7p/8/8/8/8/K7 w - - 0 1", PieceColor.WHITE);
        app.move(game, "a7", "a8");
        app.clickInDialog(game, R.id.knightButton);
        app.clickInDialog(game, R.id.neutralButton);
        assertTrue(savedMoves().startsWith("Pa7a8=N"));
    }

    @Test
    public void recreatedWhileThePawnWaitsForItsPieceKeepsTheGameBeforeTheMove() {
        continueFrom("8/P6k/7p/8/8/8/8/K7 w - - 0 1", PieceColor.WHITE);
        app.move(game, "a7", "a8");
        // Recreating while the promotion choice is open drops the half-made move: the save still
        // holds no moves.
        app.recreate();
        game = app.classicGame();
        app.clickInDialog(game, R.id.neutralButton);
        assertEquals("", savedMoves());

        app.back();
        app.clickInDialog(game, R.id.continue_button);
        // Promoting again without picking a piece ends as a queen.
        app.move(game, "a7", "a8");
        app.clickInDialog(game, R.id.neutralButton);
        assertTrue(savedMoves().startsWith("Pa7a8=Q"));
    }

    @Test
    public void savedGameContinuesAfterTheActivityIsRecreated() {
        newGame(1, false);
        app.move(game, "e2", "e4");
        app.waitFor(() -> savedMoves().split(" ").length == 2);
        String moves = savedMoves();

        app.recreate();
        // Recreation must restore one fragment and one undo item in the toolbar, not duplicates.
        assertEquals(1, app.activity.getSupportFragmentManager().getFragments().size());
        assertEquals(1, app.toolbarItems(R.id.action_undo));
        game = app.classicGame();
        app.back();
        // Continue shows in the menu because the save survived.
        assertEquals(View.VISIBLE, app.dialogView(game, R.id.continue_button).getVisibility());
        app.clickInDialog(game, R.id.continue_button);
        assertEquals(moves, savedMoves());
        app.move(game, "d2", "d4");
        // The new move is appended after the restored ones.
        assertTrue(savedMoves().startsWith(moves + " Pd2d4"));
    }
}
