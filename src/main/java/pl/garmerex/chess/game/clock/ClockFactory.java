package pl.garmerex.chess.game.clock;

public interface ClockFactory {

    /**
     * time is the elapsed time already used; the two ints seed the undo and hint counters.
     */
    Clock createClock(long time, int undoCount, int hintCount);
}
