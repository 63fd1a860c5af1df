/*
 * Blocks all board input and returns no moves, yet still lets moves through: applyMove forwards to
 * the game, so moves can be played or taken back while the player cannot touch the board. Commands
 * and refreshes are ignored, and equals matches any LockedState.
 */
package pl.garmerex.chess.game.state;

import pl.garmerex.chess.common.badge.Refreshable;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.board.cell.MoveResult;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.move.Move;

public class LockedState implements GameState {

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

    @Override
    public Move[] legalMoves(ChessGame game) {
        return new Move[0];
    }

    @Override
    public void onRefresh(ChessGame game, Refreshable refreshable) {
        // no need to refresh
    }

    @Override
    public void onChange(ChessGame game, Command command) {
        // nothing to do here
    }

    @Override
    public void applyMove(ChessGame game, Move move, boolean revert) {

        // revert true undoes the move through game.revertMove; false plays it through
        // game.applyMove.
        if (revert) {
            game.revertMove(move);
        } else {
            game.applyMove(move);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LockedState;
    }
}
