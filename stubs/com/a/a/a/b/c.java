// Stand-in for the outside chess rules library that MoveEngine drives: the legal move generator.
package com.a.a.a.b;

import com.a.a.a.b_2;

public class c {
    /** The legal moves of the side to move, one per from/to pair (a promotion appears once). */
    public static e b(b_2 board) {
        return board.k();
    }
}
