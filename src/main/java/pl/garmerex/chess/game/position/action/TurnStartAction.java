/*
 * Resets the player's turn state during construction, not in apply; apply always returns false,
 * and the action is enabled but not removable.
 */
package pl.garmerex.chess.game.position.action;

import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.position.Player;

public class TurnStartAction implements Action {

    /**
     * The reset runs before the caller can add the action, so it happens even if the action is
     * never added.
     */
    public TurnStartAction(Player player) {
        player.clearTurnState();
    }

    @Override
    public boolean isEnabled() {
        return true;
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
