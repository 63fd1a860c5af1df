// Stand-in for the outside chess rules library that MoveEngine drives: a legal move, from and to squares.
package com.a.a.a.b;

public class a_2 {
    private final d from;
    private final d to;
    final boolean castle;

    public a_2(d from, d to, boolean castle) {
        this.from = from;
        this.to = to;
        this.castle = castle;
    }

    public d a() {
        return from;
    }

    public d b() {
        return to;
    }
}
