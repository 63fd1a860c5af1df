package pl.garmerex.chess.game.clock;

import java.util.concurrent.TimeUnit;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.timer.Timer;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.position.Player;

public class ChessClock implements Clock {

    private final AnalyticsTracker preferences;
    private final Timer timer;

    /**
     * moveCount and moveLimit start at zero; a limit of zero or less means scoring by turns.
     */
    private int moveCount;
    private int moveLimit;
    private int whiteTurns;
    private int blackTurns;

    /**
     * Package-private; created through DefaultClockFactory with restored turn counts.
     */
    ChessClock(AnalyticsTracker preferences, Timer timer, int whiteTurns, int blackTurns) {
        this.preferences = preferences;
        this.timer = timer;
        this.whiteTurns = whiteTurns;
        this.blackTurns = blackTurns;
    }

    @Override
    public void onMoveDone() {
        moveCount--;
        whiteTurns++;
        preferences.logActionUndo();
    }

    @Override
    public void onUndo() {
        blackTurns++;
        preferences.logActionHint();
    }

    // 1 for a draw or stalemate; otherwise 2 or 3 unless the player is the opponent, then 0
    @Override
    public int moveScore(Player player, BoardState boardState) {
        return moveLimit > 0 ? scoreByMoveLimit(player, boardState) : scoreByTurns(player, boardState);
    }

    private int scoreByTurns(Player player, BoardState boardState) {
        // A draw or stalemate scores 1 for either side, and is checked before the opponent test.
        if (isDrawResult(boardState)) return 1;
        if (!player.isOpponent()) {
            // Any white turn at all drops the score from 3 to 2.
            return whiteTurns > 0 ? 2 : 3;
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
        if (!player.isOpponent()) {
            // The test is strictly greater: with a limit of 10, ten moves score 3 and eleven score
            // 2.
            return moveCount > moveLimit ? 2 : 3;
        }
        return 0;
    }

    @Override
    public int whiteTurns() {
        return whiteTurns;
    }

    @Override
    public int blackTurns() {
        return blackTurns;
    }

    @Override
    public void tick() {
        // Passes one second converted to milliseconds, 1000.
        timer.start(TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public long whiteTimeLeft() {
        return timer.stop();
    }

    @Override
    public long blackTimeLeft() {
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

    @Override
    public void setListener(Timer.TimerListener listener) {
        timer.setListener(listener);
    }
}
