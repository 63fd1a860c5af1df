package pl.garmerex.chess.game.engine.search;

/**
 * Static state of the game being searched: what the caller loaded, the search's counters and
 * limits, and its flags.
 */
public class Game {
    // The FEN loaded into Board, the level and the key of the game; error messages name them.
    public static String fen;
    public static int level;
    public static String gameKey;

    // The line being searched: path[ply] is the move made at that ply, pathDepth the last ply set.
    public static int[] path = new int[64];
    public static int pathDepth;

    // Nodes of the current search, reset by newSearch. A nodeLimit of 0 means no limit.
    public static long nodeCount;
    public static long nodeLimit;

    // Mixed into the hash-derived pick of SearchEngine.findBestMove.
    public static long tieBreaker;

    // Set by the caller to end a search; nodes then score 0.
    public static boolean stop;
    // Prints each new root best move with its score, time and nodes.
    public static boolean debug;
    // Throws when the generator yields a move that MoveEncoder.isIllegalMove rejects.
    public static boolean errorCheck;
    // With false, MoveEncoder.isIllegalMove accepts every move.
    public static boolean legalityChecks = true;

    /**
     * The line before pathDepth in coordinate form, as the search's error dump prints it.
     */
    public static String getPath() {
        StringBuilder res = new StringBuilder();
        for (int j = 0; j < pathDepth; j++) {
            res.append(MoveEncoder.toNotation(path[j])).append(' ');
        }
        return res.toString().trim();
    }

    /**
     * True once the caller has set stop: below the root the search then scores every node 0.
     */
    public static boolean isStopped() {
        return stop;
    }
}
