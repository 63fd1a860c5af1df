/*
 * Gathers, on each render, the squares the board view highlights: the last move, the selected
 * piece's square with its legal targets, a pending hint move and the checked king. render calls
 * reset first, then reads the game's move list, current player and status; BoardView reads the
 * results through the getters.
 */
package pl.garmerex.chess.game.board;

import java.util.ArrayList;
import java.util.List;

import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.GameBoard;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.move.InvalidMove;
import pl.garmerex.chess.game.move.Move;
import pl.garmerex.chess.game.position.Player;

/**
 * What the board view draws besides the pieces: the last move, the selected piece's square, its
 * legal targets and the king in check. render takes them from the game; reset forgets them.
 */
public class BoardRenderer {

    private final int size;
    /**
     * reset leaves lastMove as it is, but render always sets it again.
     */
    private Move lastMove = new InvalidMove();
    private Square selected;
    private final List<Square> targets = new ArrayList<>();
    private Square check;
    private Move hint = new InvalidMove();

    public BoardRenderer(int size) {
        this.size = size;
    }

    public void reset() {
        selected = null;
        targets.clear();
        check = null;
        hint = new InvalidMove();
    }

    public void render(ChessGame game, GameBoard board) {
        reset();
        List<Move> moves = game.getMoves();
        lastMove = moves.isEmpty() ? new InvalidMove() : moves.get(moves.size() - 1);
        // When the last recorded move is a castling one, the move before it is shown; with a
        // single recorded move it is kept.
        if (lastMove.isCastling() && moves.size() > 1) {
            lastMove = moves.get(moves.size() - 2);
        }
        Player player = game.getCurrentPlayer();
        Entity entity = player.getSelectedEntity();
        // The pending move counts as a hint only while no piece is selected; the presenter's hint
        // command sets it as the pending move.
        if (player.isActive() && player.getSelectedEntity() == null) {
            hint = player.getPendingMove();
        }
        if (player.isActive() && entity != null) {
            selected = board.findSquare(entity);
            for (Move move : player.getMovesFor(entity)) {
                targets.add(move.getTo());
            }
        }
        BoardState state = game.getGameStatus();
        if (state == BoardState.CHECK || state == BoardState.CHECKMATE) {
            for (int column = 0; column < size; column++) {
                for (int row = 0; row < size; row++) {
                    Square square = board.getSquare(column, row);
                    // Type 6 is the king in the numbering BoardProvider uses, so this finds the
                    // king of the side to move; belongsTo is true only with a piece present, so
                    // getEntity is not null here.
                    if (square.belongsTo(player.getColor()) && square.getEntity().getType() == 6) {
                        check = square;
                    }
                }
            }
        }
    }

    public int getSize() {
        return size;
    }

    public Move getLastMove() {
        return lastMove;
    }

    public Square getSelected() {
        return selected;
    }

    public List<Square> getTargets() {
        return targets;
    }

    /**
     * A move the player has been shown but not yet made.
     */
    public Move getHint() {
        return hint;
    }

    public Square getCheck() {
        return check;
    }
}
