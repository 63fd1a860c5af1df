/*
 * Builds a board from the first field of a FEN, walking it character by character from row 0 and
 * asking the factory for each piece by colour and type number.
 */
package pl.garmerex.chess.game.board;

import pl.garmerex.chess.game.GameBoard;
import pl.garmerex.chess.game.entity.PieceFactory;
import pl.garmerex.chess.game.position.PieceColor;

/**
 * Sets up a board from the piece placement of a FEN.
 */
public class BoardProvider {

    private static final String TYPES = "pnbrqk";

    private final PieceFactory pieceFactory;

    public BoardProvider(PieceFactory pieceFactory) {
        this.pieceFactory = pieceFactory;
    }

    public GameBoard createBoard(String fen) {
        ChessBoard board = new ChessBoard(8);
        // Only the placement field before the first space is read; side to move, castling rights
        // and counters play no part here.
        String placement = fen.trim().split(" ")[0];
        int row = 0;
        int column = 0;
        for (char c : placement.toCharArray()) {
            if (c == '/') {
                row++;
                column = 0;
            } else if (Character.isDigit(c)) {
                column += c - '0';
            } else {
                PieceColor color = Character.isUpperCase(c) ? PieceColor.WHITE : PieceColor.BLACK;
                // Type numbers follow the order of TYPES starting at 1, so p is 1 and k is 6; a
                // letter outside TYPES gives 0.
                int type = TYPES.indexOf(Character.toLowerCase(c)) + 1;
                board.placeEntity(pieceFactory.createPiece(color, type), column, row);
                column++;
            }
        }
        return board;
    }
}
