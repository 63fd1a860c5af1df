/*
 * Stores the square as the player's selection, then, only when player.canMoveTo accepts it, calls
 * removeEntity with the square's entity and adds a fresh AttackAction to the player before
 * returning true. On refusal it returns false, and the selection it set stays in place.
 */
package pl.garmerex.chess.game.position.action;

import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.position.Player;

public class SelectPieceAction implements Action {

    @Override
    public boolean apply(ChessGame game, Player player, Square square) {
        player.setSelectedSquare(square);

        Entity entity = square.getEntity();

        if (player.canMoveTo(square)) {
            player.removeEntity(entity);
            player.addAction(new AttackAction());
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRemovable() {
        return true;
    }
}
