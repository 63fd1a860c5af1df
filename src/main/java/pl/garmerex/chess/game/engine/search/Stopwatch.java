/*
 * Measures whole milliseconds elapsed since the last startTimer call, using System.nanoTime
 * through shared static fields.
 */
package pl.garmerex.chess.game.engine.search;

public class Stopwatch {
    private static long startNanos;
    private static long endNanos;

    public static void startTimer() {
        startNanos = System.nanoTime();
    }

    public static long elapsedMillis() {
        endNanos = System.nanoTime();
        return (endNanos - startNanos) / 1000000;
    }
}
