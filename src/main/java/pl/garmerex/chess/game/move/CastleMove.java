/*
 * The rook's half of a castling, as an immutable move built by MoveEngine.castle, while the king's
 * half is played as an ordinary move. It never captures, promotes or counts as en passant. It
 * reports itself as castling, which makes MoveEngine.makeMove and undoMove skip it. Its notation
 * comes from the rook's landing column.
 */
package pl.garmerex.chess.game.move;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.entity.Entity;

public class CastleMove implements Move {
    private final List<Square> jumps;
    private final Entity piece;

    public CastleMove(List<Square> jumps, Entity piece) {
        if (jumps.isEmpty())
            throw new IllegalArgumentException("Jumps list cannot be empty");
        // The list is copied, so later changes to the caller's list leave this move unchanged. An
        // empty list is refused first because getFrom and getTo index its two ends.
        this.jumps = new ArrayList<>(jumps);
        this.piece = piece;
    }

    @Override
    public Entity captured() {
        return null;
    }

    @Override
    public boolean matchesPiece(Entity piece) {
        return this.piece.equals(piece);
    }

    public boolean isEnPassant() {
        return false;
    }

    public Position enPassantSquare() {
        return null;
    }

    @Override
    public Entity promotedPiece() {
        return null;
    }

    @Override
    public String notation() {
        // the rook ends on column 5 only when castling kingside
        final int kingsideColumn = 5;
        return jumps.get(jumps.size() - 1).getColumn() == kingsideColumn ? "O-O" : "O-O-O";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isCastling() {
        return true;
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
        // Reverses a copy, so the same rook walks its path backwards: the kingside jumps
        // (7,7),(5,7) become (5,7),(7,7).
        List<Square> reversed = new ArrayList<>(jumps);
        Collections.reverse(reversed);
        return new CastleMove(reversed, piece);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CastleMove castleMove = (CastleMove) o;

        // Equality and hashCode both use only the jump squares and the rook. Two castling parts
        // match whenever the same rook takes the same path.
        if (!jumps.equals(castleMove.jumps)) return false;
        return piece.equals(castleMove.piece);

    }

    @Override
    public int hashCode() {
        int result = jumps.hashCode();
        result = 31 * result + piece.hashCode();
        return result;
    }
}
