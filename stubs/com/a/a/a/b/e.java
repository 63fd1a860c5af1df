// Stand-in for the outside chess rules library that MoveEngine drives: the legal moves of a position.
package com.a.a.a.b;

import java.util.Iterator;
import java.util.List;

public class e implements Iterable<a_2> {
    private final List<a_2> moves;

    public e(List<a_2> moves) {
        this.moves = moves;
    }

    @Override
    public Iterator<a_2> iterator() {
        return moves.iterator();
    }

    /**
     * True when the king's move in "Ke1g1" notation (piece letter optional, squares in either case)
     * is one of these moves and a castle.
     */
    public boolean a(String notation) {
        String s = notation.trim();
        if (s.indexOf('=') >= 0)
            return false;
        if (s.length() == 5 && Character.toUpperCase(s.charAt(0)) != 'K')
            return false;
        if (s.length() != 4 && s.length() != 5)
            return false;
        String from = s.substring(s.length() - 4, s.length() - 2);
        String to = s.substring(s.length() - 2);
        for (a_2 m : moves) {
            if (m.castle && m.a().d().equalsIgnoreCase(from) && m.b().d().equalsIgnoreCase(to))
                return true;
        }
        return false;
    }
}
