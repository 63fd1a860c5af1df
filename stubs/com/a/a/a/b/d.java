// Stand-in for the outside chess rules library that MoveEngine drives: a square, named like "e2".
package com.a.a.a.b;

public class d {
    private final String name;

    /** The name of a square, or "-" for none. */
    public d(String name) {
        this.name = name;
    }

    public String d() {
        return name;
    }
}
