/*
 * Do-nothing action: it is disabled and not removable, and apply always returns false without
 * touching the game, player or square.
 */
package pl.garmerex.chess.game.position.action;

import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.position.Player;

public class NullAction implements Action {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean apply(ChessGame game, Player player, Square square) {
        return false;
    }

    @Override
    public boolean isRemovable() {
        return false;
    }
}
