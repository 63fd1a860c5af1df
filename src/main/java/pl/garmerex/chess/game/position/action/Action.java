package pl.garmerex.chess.game.position.action;

import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.position.Player;

/**
 * An action a player can apply to a square of the board.
 */
public interface Action {

    boolean isEnabled();

    boolean apply(ChessGame game, Player player, Square square);

    boolean isRemovable();
}
