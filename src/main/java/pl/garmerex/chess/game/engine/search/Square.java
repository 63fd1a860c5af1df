package pl.garmerex.chess.game.engine.search;

/**
 * Squares run a1 = 0, h1 = 7, a8 = 56: the file is square % 8 and the rank square / 8.
 */
public class Square {
    public static String[] names = new String[64];

    static {
        for (int sq = 0; sq < 64; sq++) {
            names[sq] = "" + (char) ('a' + fileOf(sq)) + (char) ('1' + rank(sq));
        }
    }

    public static int fileOf(final int square) {
        return square & 7;
    }

    public static int rank(final int square) {
        return square >> 3;
    }

    public static int squareAt(final int file, final int rank) {
        return rank * 8 + file;
    }

    /**
     * A FEN lists a8 first and h1 last, so FEN cell 0 is square 56 and cell 63 is square 7.
     */
    public static int fromFenIndex(final int fenIndex) {
        return fenIndex ^ 56;
    }
}
