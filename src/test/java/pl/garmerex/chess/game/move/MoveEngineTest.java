/*
 * Checks the move rules through MoveControllerImpl over MoveEngine: generating moves, castling, en
 * passant, promotion, making and undoing moves, and recognising finished positions. Each test
 * loads a FEN into two places: a fresh controller, which keeps its own position, and a GameBoard
 * made from the same FEN, which collectMoves reads. Every special move is made and then undone,
 * and the controller's FEN is compared before and after.
 */
package pl.garmerex.chess.game.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.game.GameBoard;
import pl.garmerex.chess.game.board.BoardProvider;
import pl.garmerex.chess.game.entity.PieceFactory;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.position.Player;
import pl.garmerex.chess.game.position.action.SelectPieceAction;

/**
 * The rules as the game joins them: MoveControllerImpl over MoveEngine, with a board from
 * BoardProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveEngineTest {

    /**
     * Shared by the controller and the board, so both build their pieces from the same factory.
     */
    private final PieceFactory pieces = new PieceFactory();
    private MoveController rules;
    private GameBoard board;

    private void load(String fen) {
        // A new controller on each load, so no position or flags remain from an earlier load in
        // the same test.
        rules = new MoveControllerImpl(new MoveEngine(new AnalyticsTracker(RuntimeEnvironment.getApplication())), pieces);
        rules.loadFen(fen);
        board = new BoardProvider(pieces).createBoard(fen);
    }

    private List<Move> moves(PieceColor color) {
        // collectMoves fills this throwaway player's move list, which is then returned.
        Player player = new Player(color, true, 0, new SelectPieceAction());
        rules.collectMoves(board, player);
        return player.getMoves();
    }

    private Move move(PieceColor color, String from, String to) {
        for (Move move : moves(color)) {
            if (move.getFrom().getNotation().equals(from) && move.getTo().getNotation().equals(to)) {
                return move;
            }
        }
        // Fails the test with the squares it looked for when no generated move matches.
        throw new AssertionError("no move " + from + to);
    }

    /**
     * Undo must restore the whole FEN, so castling rights, the en passant square and both clocks
     * count too.
     */
    private void assertMadeAndUndone(Move move, String after) {
        String before = rules.getFen();
        rules.makeMove(move);
        assertEquals(after, rules.getFen());
        rules.undoMove(move);
        assertEquals(before, rules.getFen());
    }

    @Test
    public void startPositionHasTwentyMoves() {
        load("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1");
        // 16 pawn moves (one or two steps for each of the 8 pawns) plus 2 for each knight.
        assertEquals(20, moves(PieceColor.WHITE).size());
    }

    @Test
    public void castleMovesTheRookAndUndoes() {
        load("r3k2r/8/8/8/8/8/8/R3K2R w KQkq - 0 1");
        Move king = move(PieceColor.WHITE, "e1", "g1");
        assertTrue(rules.isCastleLegal(king));
        // castle gives the rook's half of the castle, h1 to f1, as a move of its own.
        Move rook = rules.castle(king, board);
        assertEquals("h1", rook.getFrom().getNotation());
        assertEquals("f1", rook.getTo().getNotation());
        // White loses both castling rights, and the halfmove clock goes from 0 to 1.
        assertMadeAndUndone(king, "r3k2r/8/8/8/8/8/8/R4RK1 b kq - 1 1");
    }

    @Test
    public void enPassantTakesThePawnBesideAndUndoes() {
        load("4k3/8/8/3pP3/8/8/8/4K3 w - d6 0 1");
        Move capture = move(PieceColor.WHITE, "e5", "d6");
        assertTrue(capture.isEnPassant());
        assertEquals("d5", capture.enPassantSquare().getNotation());
        assertEquals(1, capture.captured().getType());
        assertMadeAndUndone(capture, "4k3/8/3P4/8/8/8/8/4K3 b - - 0 1");
    }

    @Test
    public void promotionBecomesTheChosenPieceAndUndoes() {
        load("8/P6k/8/8/8/8/8/K7 w - - 0 1");
        Move pawn = move(PieceColor.WHITE, "a7", "a8");
        assertTrue(rules.isPromotion(pawn));
        // The expected FEN shows that choice 2 puts a knight on a8.
        Move knight = rules.promote(pawn, 2);
        assertEquals(2, knight.promotedPiece().getType());
        assertMadeAndUndone(knight, "N7/7k/8/8/8/8/8/K7 b - - 0 1");
    }

    @Test
    public void promotionChoicesStayApartAndReverseWithTheTakenPiece() {
        load("1r5k/P7/8/8/8/8/8/K7 w - - 0 1");
        Move pawn = move(PieceColor.WHITE, "a7", "b8");
        Move queen = rules.promote(pawn, 5);
        assertNotEquals(queen, rules.promote(pawn, 2));
        // Reversing the promotion keeps the same captured rook object, so undoing the capture puts
        // that very piece back.
        assertSame(pawn.captured(), queen.reversed().captured());
    }

    @Test
    public void mateStalemateAndDrawAreRecognised() {
        load("3R1k2/8/5K2/8/8/8/8/8 b - - 7 1");
        assertTrue(rules.isCheckmate());
        load("7k/5Q2/6K1/8/8/8/8/8 b - - 0 1");
        assertTrue(rules.isStalemate());
        load("8/8/3k4/8/8/3K4/8/8 w - - 0 1");
        assertTrue(rules.isDraw());
    }
}
