package pl.garmerex.chess.game.entity;

import pl.garmerex.chess.game.position.PieceColor;

/**
 * Creates pieces by colour and type code (1 pawn .. 6 king).
 */
public class PieceFactory {

    public Entity createPiece(PieceColor color, int type) {
        return new Entity(color, type);
    }
}
