package pl.garmerex.chess.game;

import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.position.GameResult;

/**
 * One board cell with its coordinates, occupant and notation. belongsTo tests it against a
 * GameResult.
 */
public interface Square {

    Entity getEntity();

    boolean belongsTo(GameResult result);

    int getColumn();

    int getRow();

    String getNotation();
}
