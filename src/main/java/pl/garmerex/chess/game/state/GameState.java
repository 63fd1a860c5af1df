/*
 * Per-phase behavior a ChessGame is given through setState: the three row-and-column handlers
 * report a MoveResult for taps, hovers and drops, legalMoves returns moves, and the others react
 * to engine commands, refreshes and moves.
 */
package pl.garmerex.chess.game.state;

import pl.garmerex.chess.common.badge.Refreshable;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.board.cell.MoveResult;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.move.Move;

public interface GameState {

    MoveResult onSelect(ChessGame game, int row, int column);

    void onRefresh(ChessGame game, Refreshable refreshable);

    void onChange(ChessGame game, Command command);

    void applyMove(ChessGame game, Move move, boolean revert);

    Move[] legalMoves(ChessGame game);

    MoveResult onHover(ChessGame game, int row, int column);

    MoveResult onDrop(ChessGame game, int row, int column);
}
