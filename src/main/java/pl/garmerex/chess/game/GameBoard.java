/*
 * A board grid that also exposes positions, typed square lookup and the board's FEN.
 */
package pl.garmerex.chess.game;

import pl.garmerex.chess.game.board.position.Position;

public interface GameBoard extends BoardGrid {

    Position getStateAt(int column, int row);

    @Override
    Position getSquare(int column, int row);

    String getFen();
}
