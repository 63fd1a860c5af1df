package pl.garmerex.chess.game.position;

/**
 * Colour of a side or a piece.
 */
public enum GameResult {
    WHITE,
    BLACK;

    public GameResult opposite() {
        return this == WHITE ? BLACK : WHITE;
    }
}
