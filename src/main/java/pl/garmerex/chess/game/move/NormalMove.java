/*
 * An ordinary move of one piece along a list of squares, taking whatever stands on the
 * destination. MoveEngine.createMove builds one for every engine move that is not en passant, and
 * PromotionMove.reversed returns one. Its notation is the string MoveEngine.castle matches to
 * recognise a castling king. Equality ignores the captured piece.
 */
package pl.garmerex.chess.game.move;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.entity.Entity;

public class NormalMove implements Move {
    private final List<Square> jumps;
    private final Entity piece;
    private final Entity captured;

    public NormalMove(List<Square> jumps, Entity piece, Entity captured) {
        if (jumps.isEmpty())
            throw new IllegalArgumentException("Jumps list cannot be empty");
        // Copied so the caller's list cannot alter this move; the empty check comes first because
        // getFrom and getTo index both ends.
        this.jumps = new ArrayList<>(jumps);
        this.piece = piece;
        this.captured = captured;
    }

    @Override
    public Entity captured() {
        return captured;
    }

    @Override
    public boolean matchesPiece(Entity piece) {
        return this.piece.equals(piece);
    }

    @Override
    public boolean isCastling() {
        return false;
    }

    @Override
    public Entity promotedPiece() {
        return null;
    }

    @Override
    public String notation() {
        // Symbol, then start, then destination: a king with symbol "K" from e1 to g1 gives
        // "Ke1g1", the form MoveEngine.castle switches on.
        return ""+piece.getSymbol()+getFrom().getNotation()+getTo().getNotation();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public boolean isEnPassant() {
        return false;
    }

    public Position enPassantSquare() {
        return null;
    }

    @Override
    public Square getFrom() {
        return jumps.get(0);
    }

    @Override
    public Square getTo() {
        return jumps.get(jumps.size() - 1);
    }

    @Override
    public Entity getPiece() {
        return piece;
    }

    @Override
    public List<Square> getJumps() {
        return jumps;
    }

    @Override
    public Move reversed() {
        List<Square> reversed = new ArrayList<>(jumps);
        Collections.reverse(reversed);
        // Keeps the captured piece, so the reversed move still names the piece that was taken.
        return new NormalMove(reversed, piece, captured);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NormalMove that = (NormalMove) o;

        // captured is left out of equality and the hash. Moves of the same piece over the same
        // jumps are equal.
        if (!jumps.equals(that.jumps)) return false;
        return piece.equals(that.piece);

    }

    @Override
    public int hashCode() {
        int result = jumps.hashCode();
        result = 31 * result + piece.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Object.toString gives the class name and the hex of hashCode, which here comes from the
        // jumps and piece; it is not the notation.
        return super.toString();
    }
}
