// Stand-in for the outside chess rules library that MoveEngine drives: the legal move generator.
package com.a.a.a.b;

import com.a.a.a.Board;

public class MoveGenerator {
    /** The legal moves of the side to move, one per from/to pair (a promotion appears once). */
    public static MoveList legalMoves(Board board) {
        return board.getLegalMoves();
    }
}
