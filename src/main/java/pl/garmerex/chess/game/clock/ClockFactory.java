package pl.garmerex.chess.game.clock;

public interface ClockFactory {

    /**
     * time is the elapsed time already used; the two ints seed the turn counters.
     */
    Clock createClock(long time, int whiteTurn, int blackTurn);
}
