/*
 * Handles a tap on a target square: it stores the square as the selection, then succeeds when the
 * game finds a move from the selected entity to that square. Otherwise it succeeds only if
 * player.canMoveTo allows the square, and in that case it calls removeEntity with the square's
 * entity first. A found move takes priority over canMoveTo.
 */
package pl.garmerex.chess.game.position.action;

import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.position.Player;

public class AttackAction implements Action {

    @Override
    public boolean apply(ChessGame game, Player player, Square square) {

        player.setSelectedSquare(square);

        if (game.findMove(player.getSelectedEntity(), square) != null) {
            return true;
        } else if (player.canMoveTo(square)) {
            player.removeEntity(square.getEntity());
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
