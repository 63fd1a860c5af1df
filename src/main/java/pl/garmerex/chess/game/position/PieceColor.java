package pl.garmerex.chess.game.position;

/**
 * Colour of a side or a piece.
 */
public enum PieceColor {
    WHITE,
    BLACK;

    public PieceColor opposite() {
        return this == WHITE ? BLACK : WHITE;
    }
}
