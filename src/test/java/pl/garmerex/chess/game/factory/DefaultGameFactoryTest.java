/*
 * Games made by the app's own GameFactory, driven through the calls the UI makes: taps to choose a
 * move, then play to lock the rules, apply, record and hand over the turn. Each test builds a
 * fresh game from a FEN, so no state carries between tests. The checks read both the game's full
 * FEN and the board's FEN, which holds only the piece placement, so that both copies of the
 * position are checked to agree.
 */
package pl.garmerex.chess.game.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.garmerex.chess.common.ChessApplication;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.board.cell.MoveResult;
import pl.garmerex.chess.game.move.Move;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.position.Player;
import pl.garmerex.chess.game.state.LockedState;
import pl.garmerex.chess.game.state.PlayGameState;

/**
 * Games as the app creates them, through its DefaultGameFactory, played through the rule states.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultGameFactoryTest {

    private static final String START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";

    /**
     * Taken from the application's component, so the game gets the same wiring the app gives it
     * under Robolectric.
     */
    private final GameFactory factory =
            ((ChessApplication) RuntimeEnvironment.getApplication()).getComponent().createGameFactory();

    /** Taps the piece, then its target, as the board does; returns the move the player chose. */
    private static Move tap(ChessGame game, int fromColumn, int fromRow, int toColumn, int toRow) {
        // Columns run a to h from 0, and row 0 is rank 8: tap(game, 4, 6, 4, 4) is e2 to e4. Each
        // square is selected and then hovered, and every step must answer GOOD.
        assertEquals(MoveResult.GOOD, game.selectAt(fromColumn, fromRow));
        assertEquals(MoveResult.GOOD, game.hoverAt(fromColumn, fromRow));
        assertEquals(MoveResult.GOOD, game.selectAt(toColumn, toRow));
        assertEquals(MoveResult.GOOD, game.hoverAt(toColumn, toRow));
        // The chosen move is read back from the player rather than played here, so the caller
        // decides when it is applied.
        return game.getCurrentPlayer().getPendingMove();
    }

    private static void play(ChessGame game, Move move) {
        // The rules stay locked while the move is applied, recorded and the turn passed, and they
        // only go back to play once the other side is to move.
        game.setState(new LockedState());
        game.applyMoveChecked(move, false);
        game.recordMove(move);
        game.resetTurn();
        game.switchTurn();
        game.setState(new PlayGameState());
    }

    @Test
    public void newGameHasTheHumanOnItsSideAndTheComputerOnTheOther() {
        // The FEN has white to move, so the current player is white, the side that is not active,
        // and the 3 shows up as white's time left.
        ChessGame game = factory.createGame(false, PieceColor.BLACK, 3, START);
        Player black = game.getPlayerByColor(PieceColor.BLACK);
        Player white = game.getPlayerByColor(PieceColor.WHITE);
        assertTrue(black.isActive());
        assertFalse(white.isActive());
        assertEquals(3, white.getTimeLeft());
        assertEquals(white, game.getCurrentPlayer());
        assertEquals(BoardState.PLAYABLE, game.getGameStatus());
    }

    @Test
    public void tappedMoveReachesBoardAndRulesAndTakesBack() {
        ChessGame game = factory.createGame(false, PieceColor.WHITE, 1, START);
        Move move = tap(game, 4, 6, 4, 4);
        assertEquals("Pe2e4", move.notation());
        play(game, move);
        // The board's FEN stops after the placement, while the game's FEN adds the side to move,
        // castling rights, the e3 en passant square and the clocks.
        assertEquals("rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR", game.getBoard().getFen());
        assertEquals("rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq e3 0 1", game.getFen());

        Player computer = game.getCurrentPlayer();
        // Black answers e7e5: entity (4,1) is e7 and square (4,3) is e5.
        play(game, game.findMove(game.getBoard().getEntityAt(4, 1), game.getBoard().getSquare(4, 3)));
        // After the two moves, getLegalMoves returns two moves, and each is applied with the flag
        // true to take it back. The game must then be back at START, clocks and en passant
        // included.
        Move[] taken = game.getLegalMoves();
        assertEquals(2, taken.length);
        game.setState(new LockedState());
        for (Move back : taken) {
            game.applyMoveChecked(back, true);
        }
        assertEquals(START, game.getFen());
        assertEquals("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR", game.getBoard().getFen());
        assertNotNull(computer);
    }

    @Test
    public void finishedPositionsReportTheirState() {
        assertEquals(BoardState.CHECKMATE,
                factory.createGame(false, PieceColor.WHITE, 1, "3R1k2/8/5K2/8/8/8/8/8 b - - 7 1").getGameStatus());
        assertEquals(BoardState.STALEMATE,
                factory.createGame(false, PieceColor.WHITE, 1, "7k/5Q2/6K1/8/8/8/8/8 b - - 0 1").getGameStatus());
        // With only the two kings left, the game reports a draw both through its status and
        // through isDraw.
        ChessGame draw = factory.createGame(false, PieceColor.WHITE, 1, "8/8/3k4/8/8/3K4/8/8 w - - 0 1");
        assertEquals(BoardState.DRAW, draw.getGameStatus());
        assertTrue(draw.isDraw());
    }

    @Test
    public void savedMovesReplayToTheSamePosition() {
        ChessGame game = factory.createGame(false, PieceColor.WHITE, 1, START);
        play(game, tap(game, 4, 6, 4, 4));
        play(game, game.findMove(game.getBoard().getEntityAt(6, 0), game.getBoard().getSquare(5, 2)));
        play(game, tap(game, 5, 7, 2, 4));
        String moves = game.getSerializedMoves();
        String fen = game.getFen();

        // Three plies are played (e2e4, Ng8f6, Bf1c4), so the replay from the serialized moves
        // must leave black to move.
        ChessGame replayed = factory.createGame(false, PieceColor.WHITE, 1, START, moves, START, 0, 0, 0);
        assertEquals(fen, replayed.getFen());
        assertEquals(game.getBoard().getFen(), replayed.getBoard().getFen());
        assertEquals(PieceColor.BLACK, replayed.getCurrentPlayer().getColor());
    }
}
