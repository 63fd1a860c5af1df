package pl.garmerex.chess.game.notation;

import pl.garmerex.chess.game.GameBoard;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.move.Move;

/**
 * Turns square names ("e2" or "E2") into the board's own squares, and moves into the notation the
 * rules library takes ("Pe2e4", "Ke1g1", "Pe7e8=Q").
 */
public final class NotationUtil {

    private NotationUtil() {
    }

    /**
     * A name that is no square of the board, such as "-", gives Position.invalid().
     */
    public static Position toPosition(GameBoard board, String notation) {
        if (notation == null || notation.length() != 2) {
            return Position.invalid();
        }
        int column = Character.toLowerCase(notation.charAt(0)) - 'a';
        int row = board.getSize() - (notation.charAt(1) - '0');
        if (column < 0 || column >= board.getSize() || row < 0 || row >= board.getSize()) {
            return Position.invalid();
        }
        return board.getStateAt(column, row);
    }

    public static String toNotation(Move move) {
        return move.notation();
    }
}
