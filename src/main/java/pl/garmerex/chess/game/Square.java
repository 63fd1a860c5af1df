package pl.garmerex.chess.game;

import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.position.PieceColor;

/**
 * One board cell with its coordinates, occupant and notation. belongsTo tests it against a
 * PieceColor.
 */
public interface Square {

    Entity getEntity();

    boolean belongsTo(PieceColor result);

    int getColumn();

    int getRow();

    String getNotation();
}
