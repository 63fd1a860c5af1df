/*
 * Tests the computer's move: askComputer creates a game from a FEN with the human playing black at
 * the given level and hands it a Command whose execute stores the engine's move in answer. A new
 * game holds the search until resumePending is called. waitForAnswer then advances the main looper
 * in 50 ms steps, sleeping 10 ms of real time between them, until answer is set or the rounds run
 * out. Moves come back as from and to squares, with a promotion letter when there is one. The last
 * test calls the static search directly and checks that the engine's static Board is left as it
 * was loaded.
 */
package pl.garmerex.chess.game.command.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import pl.garmerex.chess.common.ChessApplication;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.engine.search.Board;
import pl.garmerex.chess.game.factory.GameFactory;
import pl.garmerex.chess.game.notation.NotationUtil;
import pl.garmerex.chess.game.position.PieceColor;

/**
 * The computer's move as the game asks for it: the computer side's turn hands a command to the
 * game, which schedules the engine search at the computer's level.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandSchedulerTest {

    /**
     * One factory from the application's component serves every game in the class.
     */
    private final GameFactory factory =
            ((ChessApplication) RuntimeEnvironment.getApplication()).getComponent().createGameFactory();

    private ChessGame game;
    /**
     * Set by the command's execute; null means the computer has not answered yet.
     */
    private String answer;

    /** The computer plays white at this level; returns its move in the engine's notation. */
    private String computerMove(String fen, int level) throws InterruptedException {
        askComputer(fen, level);
        game.resumePending();
        waitForAnswer(500);
        assertNotNull(answer);
        return answer;
    }

    private void askComputer(String fen, int level) {
        // The player takes black, so with white to move in each FEN the computer moves first.
        game = factory.createGame(false, PieceColor.BLACK, level, fen);
        answer = null;
        game.handleCommand(new Command() {
            @Override
            public void execute(ChessGame game, String move) {
                answer = move;
            }
        });
    }

    private void waitForAnswer(int rounds) throws InterruptedException {
        // Stops early once answer is set; 500 rounds allow 25 s of looper time and at least 5 s of
        // real sleep.
        for (int i = 0; i < rounds && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void newGameHoldsTheComputerUntilResumed() throws InterruptedException {
        askComputer("5k2/8/3R1K2/8/8/8/8/8 w - - 6 1", 1);
        // Forty rounds without resumePending leave answer null; once resumed, the computer finds
        // the mate.
        waitForAnswer(40);
        assertEquals(null, answer);
        game.resumePending();
        waitForAnswer(500);
        assertEquals("d6d8", answer);
    }

    @Test
    public void answersALegalMoveFromTheStart() throws InterruptedException {
        String move = computerMove("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1", 2);
        // The first two and the next two characters of the move are its from and to squares, and
        // findMove must find a legal move between them.
        Position from = NotationUtil.toPosition(game.getBoard(), move.substring(0, 2));
        Position to = NotationUtil.toPosition(game.getBoard(), move.substring(2, 4));
        assertNotNull(game.findMove(from.getEntity(), to));
    }

    @Test
    public void findsTheMateInOneOfAChallenge() throws InterruptedException {
        assertEquals("d6d8", computerMove("5k2/8/3R1K2/8/8/8/8/8 w - - 6 1", 2));
    }

    @Test
    public void promotesAPawn() throws InterruptedException {
        // The a7 pawn promotes on a8, and the trailing q names a queen.
        assertEquals("a7a8q", computerMove("8/P6k/8/8/8/8/8/K7 w - - 0 1", 3));
    }

    @Test
    public void staysWithinItsTimeAndLeavesTheBoardAsLoaded() {
        String fen = "r1bqkb1r/pppp1ppp/2n2n2/4p3/2B1P3/5N2/PPPP1PPP/RNBQK2R w KQkq - 4 4";
        long start = System.nanoTime();
        CommandScheduler.search(fen, 7);
        long millis = (System.nanoTime() - start) / 1000000;
        // The search must finish in under 2500 ms.
        assertTrue("searched " + millis + " ms", millis < 2500);
        // Board keeps static state; reloading the same FEN must give the same Zobrist hash and
        // pieces, so the search undid every move it tried.
        long hash = Board.zobristHash;
        int[] pieces = Board.pieceAt.clone();
        Board.loadFen(fen);
        assertEquals(Board.zobristHash, hash);
        assertTrue(java.util.Arrays.equals(Board.pieceAt, pieces));
    }
}
