package pl.garmerex.chess.game.position;

import java.util.ArrayList;
import java.util.List;

import pl.garmerex.chess.game.position.action.SelectPieceAction;
import pl.garmerex.chess.game.position.action.NullAction;

/**
 * Creates the two sides of a game: the human on the chosen side and the computer at the level on
 * the other. The side to move in the players FEN gets the turn.
 */
public class PlayerFactory {

    public List<Player> createPlayers(String players, PieceColor side, int level, GameMode mode) {
        String[] fields = players.trim().split(" ");
        PieceColor toMove = fields.length > 1 && fields[1].equals("b") ? PieceColor.BLACK : PieceColor.WHITE;
        List<Player> result = new ArrayList<>();
        for (PieceColor color : PieceColor.values()) {
            boolean human = color == side;
            result.add(new Player(color, human, human ? 0 : level,
                    color == toMove ? new SelectPieceAction() : new NullAction()));
        }
        return result;
    }
}
