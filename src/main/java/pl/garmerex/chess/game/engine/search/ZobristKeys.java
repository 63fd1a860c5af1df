package pl.garmerex.chess.game.engine.search;

import java.util.Random;

/**
 * Zobrist hashing keys together with the transposition table indexed by the hash.
 */
public class ZobristKeys {
    /**
     * Indexed [color][piece type][square], as computeHash reads it.
     */
    public static long[][][] pieceKeys = new long[2][6][64];
    public static long sideKey = 99999999999999L;
    public static long[] castleKeys = new long[16];
    public static long[] epKeys = new long[8];

    /**
     * Indices come from the hash modulo this size. The five tt arrays are parallel, with one entry
     * per index.
     */
    public static int tableSize = 131072;
    public static long[] ttKeys;
    public static int[] ttMoves;
    public static int[] ttDepths;
    public static int[] ttScores;
    public static int[] ttBounds;

    static {
        ttKeys = new long[tableSize];
        ttMoves = new int[tableSize];
        ttDepths = new int[tableSize];
        ttScores = new int[tableSize];
        ttBounds = new int[tableSize];
    }

    public static void clearTable() {
        for (int i = 0; i < tableSize; i++) {
            ttKeys[i] = 0;
            ttMoves[i] = 0;
            ttDepths[i] = 0;
            ZobristKeys.ttScores[i] = 0;
            ttBounds[i] = 0;
        }
    }

    /**
     * The slot is overwritten whenever it holds another position. For the same position, a deeper
     * stored entry is kept, and at equal depth a stored move is not replaced by an entry without
     * one. Mate scores arrive counted from the root and are kept counted from the node at ply; a
     * probe turns them back by its own ply.
     */
    public static void storeEntry(int depth, int bestMove, int score, int flag, int ply) {
        int index = (int) (Board.zobristHash % tableSize);
        if (index < 0) index = -index;
        if (score > 29999) score += ply;
        if (score < -29999) score -= ply;

        // Keep deeper entries, and keep an entry with a move over one without
        if (ttKeys[index] == Board.zobristHash && ttDepths[index] > depth) {
            return;
        }

        if (ttKeys[index] == Board.zobristHash && ttDepths[index] == depth && ttMoves[index] != 0) {
            if (bestMove == 0) {
                return;
            }
        }

        ttKeys[index] = Board.zobristHash;
        ttMoves[index] = bestMove;
        ZobristKeys.ttScores[index] = score;
        ttBounds[index] = flag;
        ttDepths[index] = depth;
    }

    public static void initKeys() {
        Random random = new Random();
        // A fixed seed gives the same keys on every run, so hashes are reproducible.
        random.setSeed(1337);

        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 6; j++) {
                for (int k = 0; k < 64; k++) {
                    pieceKeys[i][j][k] = random.nextLong();
                }
            }
        }

        for (int i = 0; i <  16; i++) {
            castleKeys[i] = random.nextLong();
        }

        for (int i = 0; i < 8; i++) {
            epKeys[i] = random.nextLong();
        }
    }

    public static long computeHash() {
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            // Squares where pieceAt is 12 add no key.
            if (Board.pieceAt[i] != 12) {
                hash ^= pieceKeys[Board.pieceColorAt(i)][Board.pieceTypeAt(i)][i];
            }
        }
        // castlingRights must stay within 0..15 to index castleKeys.
        hash ^= castleKeys[Board.castlingRights];
        // The en passant file only counts when a pawn can actually capture there
        if (Board.enPassantSquare != 64 &&
                ((Bitboards.pawnAttackAt(Board.sideToMove ^ 1, Board.enPassantSquare) & Board.getBitboard(Board.sideToMove, 0)) != 0)) {
            hash ^= epKeys[Square.fileOf(Board.enPassantSquare)];
        }
        if (Board.sideToMove == 1) {
            hash ^= sideKey;
        }
        return hash;
    }
}
