/*
 * The game-facing move operations: FEN loading and reading, listing moves into a player, making
 * and undoing them, and check, mate, stalemate and draw queries. It also holds the promotion,
 * castling and en passant helpers.
 */
package pl.garmerex.chess.game.move;

import pl.garmerex.chess.game.GameBoard;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.position.Player;

public interface MoveController {
    void reset();
    void collectMoves(GameBoard gameBoard, Player gameState);
    void makeMove(Move move);
    void undoMove(Move move);
    void loadFen(String fen);
    String getFen();

    boolean isCheck();
    boolean isCheckmate();
    boolean isStalemate();
    boolean isDraw();

    boolean isPromotion(Move move);
    Move promote(Move move, int pieceType);

    boolean isCastleLegal(Move move);
    Move castle(Move move, GameBoard gameBoard);

    boolean isEnPassantTarget(Position position);
    Position getLastMoveTarget(GameBoard gameBoard);
}
