/*
 * Forwards nearly every call to one MoveEngine, so the engine's board is the single state behind
 * all these methods. Callers must keep that board in step with the game board. Only two methods
 * add work. collectMoves stores the generated list in the player. promote builds the promoted
 * piece through the PieceFactory instead of asking the engine.
 */
package pl.garmerex.chess.game.move;

import java.util.List;

import pl.garmerex.chess.game.GameBoard;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.entity.PieceFactory;
import pl.garmerex.chess.game.position.Player;

public class MoveControllerImpl implements MoveController {
    private final MoveEngine engine;
    private final PieceFactory pieceFactory;

    public MoveControllerImpl(MoveEngine engine, PieceFactory pieceFactory) {
        this.engine = engine;
        this.pieceFactory = pieceFactory;
    }

    @Override
    public void collectMoves(GameBoard b, Player gameState) {
        // Moves come from the engine's current position, so makeMove or loadFen must already have
        // brought the engine to the position shown on b.
        List<Move> moves = engine.generateMoves(b, gameState.getResult());
        gameState.setMoves(moves);
    }

    @Override
    public void makeMove(Move move) {
        engine.makeMove(move);
    }

    @Override
    public void undoMove(Move move) {
        engine.undoMove(move);
    }

    @Override
    public boolean isCastleLegal(Move move) {
        return engine.isCastleLegal(move);
    }

    @Override
    public Move castle(Move move, GameBoard b) {
        return engine.castle(move, b);
    }

    @Override
    public boolean isPromotion(Move move) {
        return engine.isPromotion(move);
    }

    @Override
    public Move promote(Move move, int pieceType) {
        // The new piece takes the moving pawn's colour. The jumps, pawn and captured piece carry
        // over, so a capturing promotion keeps its captured piece, and the notation gains "=" and
        // the new symbol.
        Entity promoted = pieceFactory.createPiece(move.getPiece().getColor(), pieceType);
        return new PromotionMove(move.getJumps(), move.getPiece(), promoted, move.captured());
    }

    @Override
    public boolean isCheck() {
        return engine.isCheck();
    }

    @Override
    public boolean isEnPassantTarget(Position pos) {
        return engine.isEnPassantTarget(pos);
    }

    @Override
    public Position getLastMoveTarget(GameBoard gameBoard) {
        return engine.getLastMoveTarget(gameBoard);
    }

    @Override
    public void loadFen(String fen) {
        engine.loadFen(fen);
    }

    @Override
    public String getFen() {
        return engine.getFen();
    }

    @Override
    public boolean isDraw() {
        return engine.isDraw();
    }

    @Override
    public boolean isCheckmate() {
        return engine.isCheckmate();
    }

    @Override
    public boolean isStalemate() {
        return engine.isStalemate();
    }

    @Override
    public void reset() {
        // A fresh engine board replaces the old one, dropping every move and position applied to
        // it.
        engine.initEngine();
    }
}
