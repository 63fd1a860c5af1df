// Stand-in for the outside chess rules library that MoveEngine drives: a square, named like "e2".
package com.a.a.a.b;

public class Square {
    private final String name;

    /** The name of a square, or "-" for none. */
    public Square(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
