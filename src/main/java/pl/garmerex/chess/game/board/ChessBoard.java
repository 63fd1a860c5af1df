/*
 * Keeps one Position per square, created once in the constructor, so each square object stays the
 * same for the board's life. Placing, clearing and removing pieces change only the piece a
 * Position holds, and getFen reads the squares back into a FEN placement string.
 */
package pl.garmerex.chess.game.board;

import pl.garmerex.chess.game.GameBoard;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.entity.Entity;

/**
 * The 8x8 board of the game: one Position instance per square, each holding its piece.
 */
public class ChessBoard implements GameBoard {

    private final Position[][] squares;

    public ChessBoard(int size) {
        // Indexed [column][row], so getSize returns the number of columns; boards built here are
        // square.
        squares = new Position[size][size];
        for (int column = 0; column < size; column++) {
            for (int row = 0; row < size; row++) {
                squares[column][row] = new Position(column, row);
            }
        }
    }

    @Override
    public void placeEntity(Entity entity, int column, int row) {
        squares[column][row].setEntity(entity);
    }

    @Override
    public void clearSquare(int column, int row) {
        squares[column][row].setEntity(null);
    }

    @Override
    public void removeEntity(Entity entity) {
        Position square = findSquare(entity);
        if (square != null) {
            square.setEntity(null);
        }
    }

    @Override
    public Position findSquare(Entity entity) {
        // Compares by identity, so it finds this exact piece object and returns null when that
        // object is on no square.
        for (Position[] column : squares) {
            for (Position square : column) {
                if (square.getEntity() == entity) {
                    return square;
                }
            }
        }
        return null;
    }

    @Override
    public Position getSquare(int column, int row) {
        return squares[column][row];
    }

    @Override
    public Entity getEntityAt(int column, int row) {
        return squares[column][row].getEntity();
    }

    @Override
    public int getSize() {
        return squares.length;
    }

    @Override
    public Position getStateAt(int column, int row) {
        return squares[column][row];
    }

    /**
     * The piece placement field of a FEN, rank 8 first.
     */
    @Override
    public String getFen() {
        StringBuilder fen = new StringBuilder();
        for (int row = 0; row < getSize(); row++) {
            int empty = 0;
            // Empty squares are counted and written as one number when a piece or the row end
            // follows: a row with pieces only on columns 0 and 7 gives the first piece's text,
            // then 6, then the second's.
            for (int column = 0; column < getSize(); column++) {
                Entity entity = getEntityAt(column, row);
                if (entity == null) {
                    empty++;
                } else {
                    if (empty > 0) fen.append(empty);
                    empty = 0;
                    // Each piece is written through its own toString.
                    fen.append(entity);
                }
            }
            if (empty > 0) fen.append(empty);
            // The slash goes between rows only, never after the last one.
            if (row < getSize() - 1) fen.append('/');
        }
        return fen.toString();
    }

    @Override
    public String toString() {
        return getFen();
    }
}
