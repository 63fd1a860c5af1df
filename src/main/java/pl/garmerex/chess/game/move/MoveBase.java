/*
 * The minimal shape of a move: start, destination, moving piece, the ordered squares it passes and
 * a validity flag.
 */
package pl.garmerex.chess.game.move;

import java.util.List;

import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.entity.Entity;

public interface MoveBase {
    Square getFrom();
    Square getTo();
    Entity getPiece();
    List<Square> getJumps();
    boolean matchesPiece(Entity piece);
    boolean isValid();
}
