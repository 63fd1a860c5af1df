/*
 * Adds what playing and undoing a move needs: capture, promotion, reversal, notation, and the
 * castling and en passant flags.
 */
package pl.garmerex.chess.game.move;

import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.board.position.Position;

public interface Move extends MoveBase {
    Entity captured();
    Entity promotedPiece();
    Move reversed();
    String notation();
    boolean isCastling();
    boolean isEnPassant();
    Position enPassantSquare();
}
