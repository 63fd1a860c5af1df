package pl.garmerex.chess.game.notation.writer;

import java.util.List;

import pl.garmerex.chess.game.move.Move;

/**
 * Writes the move history as the notations of its moves separated by spaces. The rook's half of a
 * castle is left out: replaying the king's move brings it back.
 */
public class MoveSerializer {

    public String serialize(List<Move> moves) {
        StringBuilder text = new StringBuilder();
        for (Move move : moves) {
            if (!move.isCastling()) {
                if (text.length() > 0) text.append(' ');
                text.append(move.notation());
            }
        }
        return text.toString();
    }
}
