package pl.garmerex.chess.game.engine.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The computer player's engine as CommandScheduler joins it: a FEN loaded into the static Board,
 * then newSearch and search on one SearchEngine, here to a fixed depth within a time limit that
 * does not end it.
 */
public class SearchEngineTest {

    // Built before the first position is loaded, as CommandScheduler does.
    private static final SearchEngine engine = new SearchEngine();

    // Black takes the queen and is still two rooks down, so every score of the search is negative.
    private static final String TAKE_THE_QUEEN = "6k1/pp3pp1/4p2p/3Q4/8/8/PP3PPP/RR4K1 b - - 0 1";

    @After
    public void releaseTheCallersFlags() {
        Game.stop = false;
        Game.nodeLimit = 0;
    }

    private static String search(String fen, int depth, int timeLimit) {
        ZobristKeys.clearTable();
        Board.loadFen(fen);
        Game.fen = fen;
        Game.stop = false;
        engine.setTimeLimit(timeLimit);
        Stopwatch.startTimer();
        engine.newSearch();
        engine.search(depth);
        return MoveEncoder.toNotation(engine.bestMove);
    }

    /** isIllegalMove answers true for a move that cannot be played. */
    private static boolean playable(String move) {
        return !MoveEncoder.isIllegalMove(MoveEncoder.parseMove(move));
    }

    @Test
    public void pawnsPushTwiceOnlyFromTheStartAndTakeEnPassantOnlyFromBeside() {
        Board.loadFen("4k3/8/8/3pP2P/8/2P5/4P3/4K3 w - d6 0 1");
        assertTrue(playable("e2e4"));
        assertFalse(playable("c3c5"));
        assertTrue(playable("e5d6"));
        assertFalse(playable("h5d6"));
    }

    @Test
    public void undoingAMoveGivesTheEnPassantSquareBack() {
        Board.loadFen("4k3/8/8/3pP3/8/8/8/4K3 w - d6 0 1");
        int move = MoveEncoder.parseMove("e1d1");
        Board.makeMove(move, 0);
        Board.unmakeMove(move, 0);
        assertEquals("d6", Square.names[Board.enPassantSquare]);
        assertTrue(playable("e5d6"));
    }

    @Test
    public void playsTheQuickestMate() {
        // Qd2 mates in two, Qa4 only in three.
        assertEquals("d7d2", search("8/3Q4/8/8/8/2K5/7n/k3B3 w - - 0 1", 5, 60000));
    }

    @Test
    public void nodeLimitEndsTheSearchWithTheMoveFoundSoFar() {
        Game.nodeLimit = 5000;
        assertEquals("e6d5", search(TAKE_THE_QUEEN, 30, 3000));
        // The limit is checked once every 1023 nodes.
        assertTrue("nodes " + Game.nodeCount, Game.nodeCount <= 5000 + 1023);
    }

    @Test
    public void stopFromTheCallerKeepsTheMoveFoundSoFar() throws InterruptedException {
        Board.loadFen(TAKE_THE_QUEEN);
        final int capture = MoveEncoder.parseMove("e6d5");
        Game.nodeCount = 0;
        Thread caller = new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops once a few depths are done, while the root searches a move after the
                // capture: a 0 taken as a score for the rest would beat it.
                while (Game.nodeCount < 20000 || Game.path[0] == capture) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                Game.stop = true;
            }
        });
        caller.start();
        String move = search(TAKE_THE_QUEEN, 30, 60000);
        caller.interrupt();
        caller.join();
        assertEquals("e6d5", move);
    }
}
