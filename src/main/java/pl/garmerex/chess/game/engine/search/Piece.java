package pl.garmerex.chess.game.engine.search;

/**
 * A piece is type * 2 + color, so white pawn 0, black pawn 1, ..., black king 11. The empty
 * square 12 then has type 12 >> 1 = 6, the type Board reads as none.
 */
public class Piece {
    // Indexed by piece, 12 for an empty square; two characters each for Board.printBoard.
    public static String[] symbols = {
            "P ", "p ", "N ", "n ", "B ", "b ", "R ", "r ", "Q ", "q ", "K ", "k ", ". "
    };

    public static int pieceOf(final int color, final int type) {
        return type * 2 + color;
    }

    public static int typeOf(final int piece) {
        return piece >> 1;
    }

    public static int colorOf(final int piece) {
        return piece & 1;
    }
}
