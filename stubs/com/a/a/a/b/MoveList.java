// Stand-in for the outside chess rules library that MoveEngine drives: the legal moves of a position.
package com.a.a.a.b;

import java.util.Iterator;
import java.util.List;

public class MoveList implements Iterable<Move> {
    private final List<Move> moves;

    public MoveList(List<Move> moves) {
        this.moves = moves;
    }

    @Override
    public Iterator<Move> iterator() {
        return moves.iterator();
    }

    /**
     * True when the king's move in "Ke1g1" notation (piece letter optional, squares in either case)
     * is one of these moves and a castle.
     */
    public boolean isCastle(String notation) {
        String s = notation.trim();
        if (s.indexOf('=') >= 0)
            return false;
        if (s.length() == 5 && Character.toUpperCase(s.charAt(0)) != 'K')
            return false;
        if (s.length() != 4 && s.length() != 5)
            return false;
        String from = s.substring(s.length() - 4, s.length() - 2);
        String to = s.substring(s.length() - 2);
        for (Move m : moves) {
            if (m.castle && m.getFrom().getName().equalsIgnoreCase(from) && m.getTo().getName().equalsIgnoreCase(to))
                return true;
        }
        return false;
    }
}
