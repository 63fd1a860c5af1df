package pl.garmerex.chess.game.engine.search;

/**
 * Material plus piece-square score in centipawns, from the side to move's view: positive when
 * the side to move stands better.
 */
public class Evaluator {
    // By piece type, pawn to king. The king's 0 keeps it out of the material sum.
    private int[] pieceValues;
    // [type][square] for white; black reads square ^ 56, the same square seen from its side.
    private int[][] squareTables;

    /**
     * Fills the attack tables and the Zobrist keys. The keys come from a fixed seed, so a second
     * engine gives the same hashes; a FEN must be loaded after the first init for its hash to use
     * them.
     */
    public void init() {
        Bitboards.initTables();
        ZobristKeys.initKeys();
    }

    public void initWeights() {
        pieceValues = new int[]{100, 320, 330, 500, 900, 0};
        squareTables = new int[6][64];
        for (int sq = 0; sq < 64; sq++) {
            int file = Square.fileOf(sq);
            int rank = Square.rank(sq);
            // 0 on the edge ring up to 3 on the four centre squares
            int centre = 3 - Math.max(Math.max(3 - file, file - 4), Math.max(3 - rank, rank - 4));
            // Pawns gain 5 a rank as they advance, 15 on the d and e files.
            squareTables[0][sq] = (rank - 1) * (file == 3 || file == 4 ? 15 : 5);
            squareTables[1][sq] = centre * 10 - 15;
            squareTables[2][sq] = centre * 5 - 5;
            // Rooks like the seventh rank.
            squareTables[3][sq] = rank == 6 ? 10 : 0;
            squareTables[4][sq] = centre * 3;
            // Kings stay on the back rank.
            squareTables[5][sq] = rank == 0 ? 10 : -rank * 5;
        }
    }

    /**
     * The node is not read; the position comes from the static Board.
     */
    public int evaluate(SearchNode node) {
        int score = 0;
        for (int sq = 0; sq < 64; sq++) {
            int type = Board.pieceTypeAt(sq);
            if (type == 6) {
                continue;
            }
            if (Board.pieceColorAt(sq) == 0) {
                score += pieceValues[type] + squareTables[type][sq];
            } else {
                score -= pieceValues[type] + squareTables[type][sq ^ 56];
            }
        }
        return Board.sideToMove == 0 ? score : -score;
    }
}
