package pl.garmerex.chess.game.engine.search;

public class SearchBuffers {
    /**
     * The arrays are sized from SIZE at class load. Changing SIZE later does not resize them.
     */
    public static int SIZE = 4096;

    public static long[] entryKeys = new long[SIZE];
    public static int[] entryScores = new int[SIZE];
    public static int[] entryDepths = new int[SIZE];
    public static int[] entryMoves = new int[SIZE];
    public static int[] entryFlags = new int[SIZE];
    public static int[] entryAges = new int[SIZE];
}
