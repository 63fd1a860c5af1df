// Stand-in for the outside chess rules library that MoveEngine drives: a legal move, from and to squares.
package com.a.a.a.b;

public class Move {
    private final Square from;
    private final Square to;
    final boolean castle;

    public Move(Square from, Square to, boolean castle) {
        this.from = from;
        this.to = to;
        this.castle = castle;
    }

    public Square getFrom() {
        return from;
    }

    public Square getTo() {
        return to;
    }
}
