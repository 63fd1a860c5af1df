/*
 * Interactive state for the current player's turn. onSelect and onHover check a square against the
 * player's selection and pending move and redraw the board, while onDrop only checks that a drag
 * ended on a different square. legalMoves returns game.popLastMoves only on a human turn when an
 * undo is possible. applyMove is forbidden here and throws, and a refresh moves the game to
 * EmptyState before the refreshable runs.
 */
package pl.garmerex.chess.game.state;

import pl.garmerex.chess.common.badge.Refreshable;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.board.cell.MoveResult;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.move.Move;
import pl.garmerex.chess.game.position.Player;
import pl.garmerex.chess.game.position.action.TurnStartAction;

public class PlayGameState implements GameState {

    @Override
    public MoveResult onSelect(ChessGame game, int row, int column) {
        Player player = game.getCurrentPlayer();

        Position position = game.getBoard().getSquare(row, column);
        Move move = player.getPendingMove();

        // Either the player may select the square, or it is the target of a valid pending move;
        // the target is compared by reference against the board's square object.
        boolean couldSelect = player.canSelect(game, position)
                || (move.isValid() && move.getTo() == position);

        // The board is redrawn for both GOOD and WRONG results.
        game.renderBoard();
        return couldSelect ? MoveResult.GOOD : MoveResult.WRONG;
    }

    @Override
    public MoveResult onHover(ChessGame game, int row, int column) {
        Player player = game.getCurrentPlayer();

        Square toSquare = game.getBoard().getSquare(row, column);

        // canMoveTo is checked first; when it passes, the selected entity and pending move are not
        // consulted.
        if (player.canMoveTo(toSquare)) {
            player.removeEntity(toSquare.getEntity());
            game.renderBoard();
            return MoveResult.GOOD;
        }

        Move move = player.getPendingMove();

        Entity entity = player.getSelectedEntity();

        // With a selected entity, the game looks up a move to the hovered square. Order matters:
        // setPendingMove runs before the TurnStartAction constructor calls clearTurnState.
        if (entity != null) {

            Move newMove = game.findMove(entity, toSquare);

            if (newMove != null) {
                player.setPendingMove(newMove);
                player.addAction(new TurnStartAction(player));
                game.renderBoard();
                return MoveResult.GOOD;
            }

            // No move to this square: the selection is cleared so the next hover starts without a
            // selected entity.
            player.setSelectedSquare(null);
            game.renderBoard();
            return MoveResult.WRONG;

        } else if (move.isValid() && move.getTo() == toSquare) {

            player.setPendingMove(move);
            player.addAction(new TurnStartAction(player));
            game.renderBoard();
            return MoveResult.GOOD;
        }

        // Nothing matched, so WRONG is returned without redrawing.
        return MoveResult.WRONG;
    }

    @Override
    public MoveResult onDrop(ChessGame game, int row, int column) {

        Square toSquare = game.getBoard().getSquare(row, column);
        Square fromSquare = game.getCurrentPlayer().getDragOrigin();

        // The drop square becomes the selection before any check, even when the result is WRONG or
        // the square is null.
        game.getCurrentPlayer().setSelectedSquare(toSquare);

        // Only the origin and target coordinates are compared: from (6,4) to (4,4) gives GOOD,
        // while dropping back on (6,4), or having no drag origin, gives WRONG.
        boolean couldDrop = toSquare != null
                && fromSquare != null
                && (toSquare.getRow() != fromSquare.getRow()
                || toSquare.getColumn() != fromSquare.getColumn());

        return couldDrop ? MoveResult.GOOD : MoveResult.WRONG;
    }

    @Override
    public Move[] legalMoves(ChessGame game) {
        return game.getCurrentPlayer().isHumanTurn() && game.canUndo() ? game.popLastMoves() : new Move[0];
    }

    @Override
    public void applyMove(ChessGame game, Move move, boolean revert) {
        // The message collects the move notation, revert flag, game FEN, board text and flip mode
        // so the failing call can be traced.
        throw new IllegalStateException("You cannot call this method in PlayGameState - Move = "
                + move.notation()
                + ", reverted = "
                + revert
                + ", game fen = "
                + game.getFen()
                + ", board fen = "
                + game.getBoard().toString()
                + ", flipMode = "
                + game.getFlipMode());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlayGameState;
    }

    @Override
    public void onRefresh(ChessGame game, Refreshable refreshable) {
        // The state changes before refresh runs, so any input during or after the refresh gets
        // NOT_AVAILABLE until another setState.
        game.setState(new EmptyState());
        refreshable.refresh();
    }

    @Override
    public void onChange(ChessGame game, Command command) {
        // nothing to do here
    }
}
