/*
 * A move value for "no move": invalid squares and piece, no jumps, and isValid false. Every
 * InvalidMove equals every other, it reverses to itself, and matchesPiece rejects every piece.
 * Notation and toString both give the same fixed text.
 */
package pl.garmerex.chess.game.move;

import java.util.Collections;
import java.util.List;

import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.entity.Entity;

public class InvalidMove implements Move {
    @Override
    public Square getFrom() {
        return Position.invalid();
    }

    @Override
    public Square getTo() {
        return Position.invalid();
    }

    @Override
    public Entity getPiece() {
        return Entity.invalid();
    }

    @Override
    public List<Square> getJumps() {
        // Empty, so a loop over the jumps does nothing. getFrom and getTo do not index this list
        // and return the invalid position instead.
        return Collections.emptyList();
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, whatever their identity.
        return o instanceof InvalidMove;
    }

    @Override
    public Entity captured() {
        return null;
    }

    @Override
    public boolean matchesPiece(Entity piece) {
        return false;
    }

    @Override
    public Entity promotedPiece() {
        return null;
    }

    @Override
    public String notation() {
        return "Invalid move";
    }

    @Override
    public boolean isCastling() {
        return false;
    }

    @Override
    public boolean isValid() {
        return false;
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
        return this;
    }

    @Override
    public String toString() {
        return "Invalid move";
    }
}
