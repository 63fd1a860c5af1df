/*
 * Chosen by DefaultGameFactory when the opponent player is not playing or no opponent is found. It
 * refuses all input, returns no moves and ignores moves and refreshes, but passes each engine
 * command to game.scheduleCommand instead of dropping it. equals matches any ObserverState.
 */
package pl.garmerex.chess.game.state;

import pl.garmerex.chess.common.badge.Refreshable;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.board.cell.MoveResult;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.move.Move;

public class ObserverState implements GameState {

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

    }

    @Override
    public void onChange(ChessGame game, Command command) {
        game.scheduleCommand(command);
    }

    @Override
    public void applyMove(ChessGame game, Move move, boolean revert) {
        // nothing to do here
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ObserverState;
    }
}
