/*
 * A pawn move that ends with the pawn replaced by another piece, with or without a capture on the
 * destination. MoveControllerImpl.promote builds it from an existing move and a newly created
 * piece. Its notation appends "=" and the new piece's symbol. Reversing it yields a NormalMove of
 * the pawn, so the promoted piece plays no part on the way back.
 */
package pl.garmerex.chess.game.move;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.entity.Entity;

public class PromotionMove implements Move {
    private final List<Square> jumps;
    private final Entity piece;
    private final Entity promoted;
    private final Entity captured;

    public PromotionMove(List<Square> jumps, Entity piece, Entity promoted, Entity captured) {
        if (jumps.isEmpty())
            throw new IllegalArgumentException("Jumps list cannot be empty" +
                " - entity = " + piece.getSymbol() + ", promotedEntity = " + promoted.getSymbol());
        this.jumps = new ArrayList<>(jumps);
        this.piece = piece;
        this.promoted = promoted;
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

    public Entity promotedPiece() {
        return promoted;
    }

    @Override
    public String notation() {
        // A pawn with symbol "P" going from e7 to e8 and promoting to a piece with symbol "Q"
        // gives "Pe7e8=Q".
        return ""+piece.getSymbol()+getFrom().getNotation()+getTo().getNotation()+"="+promoted.getSymbol();
    }

    @Override
    public boolean isCastling() {
        return false;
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
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isEnPassant() {
        return false;
    }

    @Override
    public Position enPassantSquare() {
        return null;
    }

    @Override
    public Move reversed() {
        List<Square> reversed = new ArrayList<>(jumps);
        Collections.reverse(reversed);
        // The way back is the pawn walking the reversed jumps as a NormalMove with the same
        // captured piece; promoted is dropped.
        return new NormalMove(reversed, piece, captured);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PromotionMove that = (PromotionMove) o;

        if (!jumps.equals(that.jumps)) return false;
        // captured is not compared. The promoted piece is compared by type, so promotions to
        // different pieces along the same jumps differ.
        if (promoted.getType() != that.promoted.getType()) return false;
        return piece.equals(that.piece);

    }

    @Override
    public int hashCode() {
        // The promoted type is left out of the hash, which still gives equal moves equal hashes.
        // Promotions on the same jumps share one hash and are told apart only by equals.
        int result = jumps.hashCode();
        result = 31 * result + piece.hashCode();
        return result;
    }
}
