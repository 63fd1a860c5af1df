/*
 * A pawn's en passant capture, where the captured pawn stands on a square other than the
 * destination. MoveEngine.createMove builds it from the engine's en passant pawn square and the
 * piece found there. To reach the taken pawn, use enPassantSquare, since getTo is an empty square.
 * Its notation has the same symbol, start and destination form as NormalMove.
 */
package pl.garmerex.chess.game.move;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.entity.Entity;

public class EnPassantMove implements Move {
    private final List<Square> jumps;
    private final Entity piece;
    private final Entity captured;
    /**
     * Where the captured pawn actually stands; the destination square itself holds no piece.
     */
    private final Position enPassantSquare;

    public EnPassantMove(List<Square> jumps, Entity piece, Entity captured, Position enPassantSquare) {
        if (jumps.isEmpty())
            throw new IllegalArgumentException("Jumps list cannot be empty");
        this.jumps = new ArrayList<>(jumps);
        this.piece = piece;
        this.captured = captured;
        this.enPassantSquare = enPassantSquare;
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
    public boolean isEnPassant() {
        return true;
    }

    @Override
    public Position enPassantSquare() {
        return enPassantSquare;
    }

    @Override
    public String notation() {
        // Joins symbol, start and destination; a pawn whose symbol is "P" moving from e5 to d6
        // yields "Pe5d6".
        return ""+piece.getSymbol()+getFrom().getNotation()+getTo().getNotation();
    }

    @Override
    public boolean isValid() {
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
        List<Square> reversed = new ArrayList<>(jumps);
        Collections.reverse(reversed);
        // The reverse keeps the captured pawn and its square, so the way back still names what was
        // taken and where it stood.
        return new EnPassantMove(reversed, piece, captured, enPassantSquare);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EnPassantMove that = (EnPassantMove) o;

        // Neither the captured pawn nor its square takes part in equality or the hash. Moves with
        // the same jumps and the same pawn are equal.
        if (!jumps.equals(that.jumps)) return false;
        return piece.equals(that.piece);

    }

    @Override
    public int hashCode() {
        int result = jumps.hashCode();
        result = 31 * result + piece.hashCode();
        return result;
    }
}
