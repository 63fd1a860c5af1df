package pl.garmerex.chess.game.clock;

import pl.garmerex.chess.common.timer.Timer;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.position.Player;

/**
 * Tracks undo and hint counts, a move count against an optional limit, and elapsed time through a timer.
 */
public interface Clock {

    int moveScore(Player player, BoardState boardState);

    void onUndo();

    void setMoveLimit(int moveLimit);

    void setListener(Timer.TimerListener listener);

    void onHint();

    int undoCount();

    int hintCount();

    void startTimer();

    long stopTimer();

    long elapsedTime();

    void incrementMoveCount();

    int moveCount();
}
