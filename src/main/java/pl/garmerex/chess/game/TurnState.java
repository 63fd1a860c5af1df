/*
 * An immutable pair of a color and a move number; advance returns a new instance with the number
 * one higher, such as 3 to 4, keeping the color.
 */
package pl.garmerex.chess.game;

import pl.garmerex.chess.game.position.PieceColor;

public class TurnState {

    private final PieceColor color;
    private final int moveNumber;

    public TurnState(PieceColor color, int moveNumber) {
        this.color = color;
        this.moveNumber = moveNumber;
    }

    public PieceColor getColor() {
        return color;
    }

    public int getMoveNumber() {
        return moveNumber;
    }

    public TurnState advance() {
        return new TurnState(color, moveNumber + 1);
    }
}
