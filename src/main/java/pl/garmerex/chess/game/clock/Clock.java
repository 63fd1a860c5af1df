package pl.garmerex.chess.game.clock;

import pl.garmerex.chess.common.timer.Timer;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.position.Player;

/**
 * Tracks turn counts, a move count against an optional limit, and elapsed time through a timer.
 */
public interface Clock {

    int moveScore(Player player, BoardState boardState);

    void onMoveDone();

    void setMoveLimit(int moveLimit);

    void setListener(Timer.TimerListener listener);

    void onUndo();

    int whiteTurns();

    int blackTurns();

    void tick();

    long whiteTimeLeft();

    long blackTimeLeft();

    void incrementMoveCount();

    int moveCount();
}
