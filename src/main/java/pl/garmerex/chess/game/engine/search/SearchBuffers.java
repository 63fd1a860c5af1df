/*
 * Holds six parallel static arrays of SIZE entries for saved hashes, moves, captures, castling
 * rights, half-move clocks and en passant squares.
 */
package pl.garmerex.chess.game.engine.search;

public class SearchBuffers {
    public static int SIZE = 4096;

    public static long[] savedHashes = new long[SIZE];
    public static int[] savedMoves = new int[SIZE];
    public static int[] savedCaptures = new int[SIZE];
    public static int[] savedCastlingRights = new int[SIZE];
    public static int[] savedHalfMoveClocks = new int[SIZE];
    public static int[] savedEnPassantSquares = new int[SIZE];
}
