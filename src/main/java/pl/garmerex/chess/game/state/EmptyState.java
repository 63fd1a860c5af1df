/*
 * Inert state: every select, hover and drop returns NOT_AVAILABLE, legalMoves returns no moves,
 * and change, refresh and move-apply calls do nothing. PlayGameState switches to it in onRefresh
 * just before calling refresh. It keeps Object's identity equals.
 */
package pl.garmerex.chess.game.state;

import pl.garmerex.chess.common.badge.Refreshable;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.board.cell.MoveResult;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.move.Move;

public class EmptyState implements GameState {

    @Override
    public MoveResult onSelect(ChessGame game, int row, int column) {
        return MoveResult.NOT_AVAILABLE;
    }

    @Override
    public MoveResult onHover(ChessGame game, int row, int column) {
        return MoveResult.NOT_AVAILABLE;
    }

    @Override
    public MoveResult onDrop(ChessGame game, int row, int column) {
        return MoveResult.NOT_AVAILABLE;
    }

    /**
     * Returns a new zero-length array on each call, so callers get an empty array and never null.
     */
    @Override
    public Move[] legalMoves(ChessGame game) {
        return new Move[0];
    }

    @Override
    public void onRefresh(ChessGame game, Refreshable refreshable) {}

    @Override
    public void onChange(ChessGame game, Command command) {

    }

    @Override
    public void applyMove(ChessGame game, Move move, boolean revert) {

    }
}
