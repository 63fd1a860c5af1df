/*
 * Set by DefaultGameFactory when the loaded game is already over. Like IdleState, it answers taps
 * and hovers with IDLE, refuses drops, returns no moves, and ignores commands, refreshes and
 * moves. equals matches any WaitingState.
 */
package pl.garmerex.chess.game.state;

import pl.garmerex.chess.common.badge.Refreshable;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.board.cell.MoveResult;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.move.Move;

public class WaitingState implements GameState {

    @Override
    public MoveResult onSelect(ChessGame game, int row, int column) {
        return MoveResult.IDLE;
    }

    @Override
    public MoveResult onHover(ChessGame game, int row, int column) {
        return MoveResult.IDLE;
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

    }

    @Override
    public void onChange(ChessGame game, Command command) {
    }

    @Override
    public void applyMove(ChessGame game, Move move, boolean revert) {

    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WaitingState;
    }
}
