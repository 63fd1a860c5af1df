package pl.garmerex.chess.game.board.position;

import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.position.PieceColor;

/**
 * One square of the board with the piece on it. Column 0 is file a, row 0 is rank 8, so row 7 is
 * white's back rank. The board hands out one instance per square.
 */
public class Position implements Square {

    private final int column;
    private final int row;
    private Entity entity;

    public Position(int column, int row) {
        this.column = column;
        this.row = row;
    }

    /**
     * A square off the board, with no piece and the notation "-".
     */
    public static Position invalid() {
        return new Position(-1, -1);
    }

    public boolean isValid() {
        return column >= 0 && row >= 0;
    }

    @Override
    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    @Override
    public boolean belongsTo(PieceColor result) {
        return entity != null && entity.getColor() == result;
    }

    @Override
    public int getColumn() {
        return column;
    }

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public String getNotation() {
        return isValid() ? "" + (char) ('a' + column) + (char) ('8' - row) : "-";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Position && ((Position) o).column == column && ((Position) o).row == row;
    }

    @Override
    public int hashCode() {
        return 31 * column + row;
    }

    @Override
    public String toString() {
        return getNotation();
    }
}
