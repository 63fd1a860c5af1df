package pl.garmerex.chess.game.entity;

import pl.garmerex.chess.game.position.PieceColor;

/**
 * A piece on the board. Types: 1 pawn, 2 knight, 3 bishop, 4 rook, 5 queen, 6 king. Pieces compare
 * by identity, so two pawns of one colour stay apart in move lookups and board removal.
 */
public class Entity {

    private static final String SYMBOLS = "?PNBRQK";

    private final PieceColor color;
    private final int type;

    public Entity(PieceColor color, int type) {
        this.color = color;
        this.type = type;
    }

    /**
     * A piece of no type and no colour, standing for "no piece".
     */
    public static Entity invalid() {
        return new Entity(null, 0);
    }

    public PieceColor getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    /**
     * The upper-case letter of the type for both colours, as in "Ke1g1".
     */
    public char getSymbol() {
        return SYMBOLS.charAt(type);
    }

    @Override
    public String toString() {
        return color == PieceColor.BLACK ? String.valueOf(getSymbol()).toLowerCase() : String.valueOf(getSymbol());
    }
}
