package pl.garmerex.chess.game.engine.search;

/**
 * History and killer tables of quiet moves. update fills them when a move causes a cutoff or is
 * the best one of a node; HistoryScore.quietScore reads the history and MoveGenerator.orderMove the
 * killers. newSearch clears both.
 */
public class MoveHistory {
    // [from][to], raised by depth squared, e.g. 16 for a cutoff at depth 4
    static int[][] history = new int[64][64];
    // Two killers per ply; the search evaluates instead of moving past ply 63.
    static int[][] killers = new int[64][2];

    public static void clear() {
        for (int from = 0; from < 64; from++) {
            for (int to = 0; to < 64; to++) {
                history[from][to] = 0;
            }
            killers[from][0] = 0;
            killers[from][1] = 0;
        }
    }

    /**
     * Captures and promotions are skipped: their own scores order them. The board must hold the
     * position the move was played from.
     */
    public static void update(int move, int depth, int ply) {
        if (MoveEncoder.isSpecialMove(move)) {
            return;
        }
        int from = MoveEncoder.getFromSquare(move);
        int to = MoveEncoder.getToSquare(move);
        history[from][to] += depth * depth;
        // Halving every count keeps them far below the capture scores and keeps their order.
        if (history[from][to] > 1000000) {
            for (int i = 0; i < 64; i++) {
                for (int j = 0; j < 64; j++) {
                    history[i][j] /= 2;
                }
            }
        }
        if (killers[ply][0] != move) {
            killers[ply][1] = killers[ply][0];
            killers[ply][0] = move;
        }
    }
}
