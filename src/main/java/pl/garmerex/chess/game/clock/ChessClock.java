/*
 * Counts moves, undos and hints for one game and turns them, together with the board's outcome,
 * into a score from 0 to 3, while timing calls go straight through to a Timer supplied from
 * outside. Undo and hint events also log to the analytics tracker. The constructor is
 * package-private; DefaultClockFactory sets the timer's elapsed time before calling it. moveScore
 * reads moveLimit on every call, so setMoveLimit must run before scoring for the limit to count.
 */
package pl.garmerex.chess.game.clock;

import java.util.concurrent.TimeUnit;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.timer.Timer;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.position.Player;

public class ChessClock implements Clock {

    private final AnalyticsTracker analytics;
    private final Timer timer;

    /**
     * moveCount and moveLimit start at zero; a limit of zero or less means scoring by undos.
     */
    private int moveCount;
    private int moveLimit;
    private int undoCount;
    private int hintCount;

    /**
     * The undo and hint counters start from the passed values so a restored game keeps its totals,
     * while moveCount always starts at zero.
     */
    ChessClock(AnalyticsTracker analytics, Timer timer, int undoCount, int hintCount) {
        this.analytics = analytics;
        this.timer = timer;
        this.undoCount = undoCount;
        this.hintCount = hintCount;
    }

    /**
     * An undo also takes one move off the count, which lowers the value scoreByMoveLimit compares
     * against the limit.
     */
    @Override
    public void onUndo() {
        moveCount--;
        undoCount++;
        analytics.logActionUndo();
    }

    @Override
    public void onHint() {
        hintCount++;
        analytics.logActionHint();
    }

    // 1 for a draw or stalemate; otherwise 2 or 3 unless the player is the opponent, then 0
    @Override
    public int moveScore(Player player, BoardState boardState) {
        return moveLimit > 0 ? scoreByMoveLimit(player, boardState) : scoreByUndos(player, boardState);
    }

    private int scoreByUndos(Player player, BoardState boardState) {
        // The draw check comes before the player check, so a draw or stalemate gives 1 whichever
        // player is passed.
        if (isDrawResult(boardState)) return 1;
        if (!player.isOpponent()) {
            // Any undo at all drops the score from 3 to 2.
            return undoCount > 0 ? 2 : 3;
        }
        return 0;
    }

    private boolean isDrawResult(BoardState boardState) {
        return boardState == BoardState.DRAW || boardState == BoardState.STALEMATE;
    }

    private int scoreByMoveLimit(Player player, BoardState boardState) {
        if (isDrawResult(boardState)) {
            return 1;
        }
        // The comparison is strict: with a limit of 40, a count of 40 still scores 3 and a count
        // of 41 scores 2.
        if (!player.isOpponent()) {
            return moveCount > moveLimit ? 2 : 3;
        }
        return 0;
    }

    @Override
    public int undoCount() {
        return undoCount;
    }

    @Override
    public int hintCount() {
        return hintCount;
    }

    /**
     * Passes 1000 milliseconds, converted from one second, to Timer.start.
     */
    @Override
    public void startTimer() {
        timer.start(TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public long stopTimer() {
        return timer.stop();
    }

    @Override
    public long elapsedTime() {
        return timer.getElapsed();
    }

    @Override
    public void incrementMoveCount() {
        moveCount++;
    }

    @Override
    public int moveCount() {
        return moveCount;
    }

    @Override
    public void setMoveLimit(int moveLimit) {
        this.moveLimit = moveLimit;
    }

    /**
     * The listener is set on the timer itself, so it reaches every clock built on that same timer.
     */
    @Override
    public void setListener(Timer.TimerListener listener) {
        timer.setListener(listener);
    }
}
