/*
 * Checks the stars that a clock made by DefaultClockFactory awards through moveScore, given the
 * side left to move in the final board state. The level test shows mate, stalemate and an undo;
 * the challenge test shows a move limit set and counted moves going past it.
 */
package pl.garmerex.chess.game.clock;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.timer.CountingTimer;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.position.Player;
import pl.garmerex.chess.game.position.action.NullAction;

/**
 * The stars a finished game earns, as the clock the game factory makes counts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChessClockTest {

    private final Player human = new Player(PieceColor.WHITE, true, 0, new NullAction());
    private final Player computer = new Player(PieceColor.BLACK, false, 3, new NullAction());

    private Clock clock() {
        // The clock is built the way the game factory builds it.
        return new DefaultClockFactory(new AnalyticsTracker(RuntimeEnvironment.getApplication()), new CountingTimer())
                .createClock(0, 0, 0);
    }

    @Test
    public void levelStarsFallWithAnUndoAndAreNoneWhenMated() {
        Clock clock = clock();
        // Mating the computer earns 3, a stalemate 1, being mated 0, and one undo takes a star
        // away, so the same mate then earns 2.
        assertEquals(3, clock.moveScore(computer, BoardState.CHECKMATE));
        assertEquals(1, clock.moveScore(computer, BoardState.STALEMATE));
        assertEquals(0, clock.moveScore(human, BoardState.CHECKMATE));
        clock.onUndo();
        assertEquals(2, clock.moveScore(computer, BoardState.CHECKMATE));
    }

    @Test
    public void challengeStarsFallPastTheSolutionMoveCount() {
        Clock clock = clock();
        // With a limit of 1, a mate after one counted move earns 3, a second move drops it to 2,
        // and a draw earns 1.
        clock.setMoveLimit(1);
        clock.incrementMoveCount();
        assertEquals(3, clock.moveScore(computer, BoardState.CHECKMATE));
        clock.incrementMoveCount();
        assertEquals(2, clock.moveScore(computer, BoardState.CHECKMATE));
        assertEquals(1, clock.moveScore(computer, BoardState.DRAW));
    }
}
