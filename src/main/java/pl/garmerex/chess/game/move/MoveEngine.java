/*
 * Adapts an external chess engine board to the game's move objects. It turns the engine's legal
 * moves into NormalMove or EnPassantMove values and feeds played moves back as notation. It also
 * answers check, mate, stalemate and draw queries from the engine. The engine board is the only
 * state and must follow the game board step by step. makeMove and undoMove must be paired in
 * reverse order, and castling rook parts never reach the engine.
 */
package pl.garmerex.chess.game.move;

import com.a.a.a.Board;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.game.BoardGrid;
import pl.garmerex.chess.game.GameBoard;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.notation.NotationUtil;
import pl.garmerex.chess.game.position.PieceColor;

public class MoveEngine {
    /**
     * Replaced, never reused, by initEngine, so it holds only what has been applied since
     * construction or the last reset.
     */
    private Board engine;
    private final AnalyticsTracker logger;

    public MoveEngine(AnalyticsTracker logger) {
        this.logger = logger;
        initEngine();
    }

    /**
     * The board must hold the same position as the engine. Each engine move becomes a two-square
     * jump list, and moves keep the engine's order. An engine failure is logged and gives no moves.
     */
    public List<Move> generateMoves(GameBoard gameBoard, PieceColor result) {
        com.a.a.a.b.MoveList legalMoves;
        try {
            legalMoves = com.a.a.a.b.MoveGenerator.legalMoves(engine);
        } catch (Exception e) {
            logger.logGenerateLegalMoveError(e.getLocalizedMessage());
            return new LinkedList<>();
        }

        List<Move> moves = new LinkedList<>();
        for (Iterator iterator = legalMoves.iterator(); iterator.hasNext();) {
            // The raw iterator yields untyped objects, hence the cast to the engine's move type.
            com.a.a.a.b.Move m = (com.a.a.a.b.Move) iterator.next();
            String libFrom = m.getFrom().getName();
            String libTo = m.getTo().getName();

            // Engine square names such as "e2" become positions on the game board, so each move
            // points at that board's squares.
            Position from = NotationUtil.toPosition(gameBoard, libFrom);
            Position to = NotationUtil.toPosition(gameBoard, libTo);

            moves.add(createMove(gameBoard, from, to));
        }
        return moves;
    }

    private Move createMove(GameBoard gameBoard, Position from, Position to) {
        List<Square> jumps = new LinkedList<>();
        jumps.add(from);
        jumps.add(to);

        Entity entity = gameBoard.getEntityAt(from.getColumn(), from.getRow());
        // A legal engine move starting on an empty board square means the two boards disagree.
        // Both FENs go into the message to show where.
        if (entity == null)
            throw new IllegalStateException("getValidMove - Cannot find entity - move = " +
                from.getNotation() + to.getNotation() + ", libBoardFen = " + engine.getFen() + ", gameBoardFen = " + gameBoard.toString());

        boolean isEnPassantTarget = isEnPassantTarget(to);
        // piece type 1 is a pawn
        if (entity.getType() == 1 && isEnPassantTarget) {
            // In en passant the destination is empty, so the captured pawn is read from the square
            // given by engine.getEnPassantPawn().
            Position enPassantSquare = NotationUtil.toPosition(gameBoard, engine.getEnPassantPawn().getName());
            Entity captured = gameBoard.getEntityAt(enPassantSquare.getColumn(), enPassantSquare.getRow());
            return new EnPassantMove(jumps, entity, captured, enPassantSquare);
        } else {
            // For any other move, whatever stands on the destination is the captured piece.
            Entity captured = gameBoard.getEntityAt(to.getColumn(), to.getRow());
            return new NormalMove(jumps, entity, captured);
        }
    }

    boolean isEnPassantTarget(Position to) {
        // Compares the engine's en passant target name with the position's notation ignoring case,
        // so "E3" matches "e3". createMove treats a match as en passant only for a pawn.
        return engine.getEnPassantTarget().getName().equalsIgnoreCase(to.getNotation());
    }

    public Position getLastMoveTarget(GameBoard gameBoard) {
        // Reads the same en passant pawn square that createMove uses and converts it to a position
        // on gameBoard.
        return NotationUtil.toPosition(gameBoard, engine.getEnPassantPawn().getName());
    }

    void makeMove(Move move) {
        // A CastleMove carries only the rook. The king's own move goes to the engine as a normal
        // move, so the rook part is not sent a second time.
        if (move.isCastling())
            return;

        final String notation = NotationUtil.toNotation(move);
        engine.apply(notation);
    }

    void undoMove(Move move) {
        if (move.isCastling())
            return;

        // undo takes no move, so it reverts the latest applied one. Undos must come in reverse
        // order of makes, and castling parts are skipped here as in makeMove to keep the two
        // counts matched.
        engine.undo();
    }

    boolean isCastleLegal(Move move) {
        // piece type 6 is a king
        if (move.getPiece().getType() == 6) {
            // The engine decides from the king's notation, e.g. "Ke1g1", whether this king move is
            // a castling.
            return engine.getLegalMoves().isCastle(NotationUtil.toNotation(move));
        } else
            return false;
    }

    // builds the rook's part of a castling from the king's move
    Move castle(Move move, BoardGrid b) {

        // Only these four king moves from e1 or e8 are accepted; any other notation throws. In the
        // cases below, row 7 is white's back rank and row 0 is black's.
        switch (move.notation()) {
            case "Ke1g1": return castleWhiteKingside(b);
            case "Ke1c1": return castleWhiteQueenside(b);
            case "Ke8g8": return castleBlackKingside(b);
            case "Ke8c8": return castleBlackQueenside(b);
            default:
                throw new IllegalStateException("Castle move - Wrong move notation for king");
        }
    }

    private CastleMove castleWhiteKingside(BoardGrid b) {
        // Kingside, the rook goes from column 7 to column 5, the square the king passes over on
        // its way from e to g.
        Entity rook = b.getEntityAt(7, 7);
        List<Square> rookJumps = castleJumps(b, 7, 7, 5, 7);
        return new CastleMove(rookJumps, rook);
    }

    private CastleMove castleWhiteQueenside(BoardGrid b) {
        // Queenside, the rook goes from column 0 to column 3, next to the king's destination on
        // column 2.
        Entity rook = b.getEntityAt(0, 7);
        List<Square> rookJumps = castleJumps(b, 0, 7, 3, 7);
        return new CastleMove(rookJumps, rook);
    }

    private CastleMove castleBlackKingside(BoardGrid b) {
        Entity rook = b.getEntityAt(7, 0);
        List<Square> rookJumps = castleJumps(b, 7, 0, 5, 0);
        return new CastleMove(rookJumps, rook);
    }

    private CastleMove castleBlackQueenside(BoardGrid b) {
        Entity rook = b.getEntityAt(0, 0);
        List<Square> rookJumps = castleJumps(b, 0, 0, 3, 0);
        return new CastleMove(rookJumps, rook);
    }

    private List<Square> castleJumps(BoardGrid b, int rookFromColumn, int rookFromRow, int rookToColumn, int rookToRow) {
        Square rookFrom = b.getSquare(rookFromColumn, rookFromRow);
        Square rookTo = b.getSquare(rookToColumn, rookToRow);
        // The rook's path lists only its start and end squares, never the squares in between.
        List<Square> rookJumps = new LinkedList<>();
        rookJumps.add(rookFrom);
        rookJumps.add(rookTo);
        return rookJumps;
    }

    void loadFen(String fen) {
        // The FEN goes through the same apply call that takes move notation, and the current
        // engine board is not replaced first.
        engine.apply(fen);
    }

    public String getFen() {
        return engine.getFen();
    }

    boolean isPromotion(Move m) {
        int pieceType = m.getPiece().getType();
        // only a pawn (type 1) can be promoted
        if (pieceType != 1)
            return false;

        // Either end row counts, whatever the pawn's colour: a pawn reaching row 0 or row 7
        // promotes, and one reaching row 6 does not.
        int row = m.getTo().getRow();
        return row == 0 || row == 7;
    }

    public boolean isCheck() {
        return engine.isCheck();
    }

    public boolean isCheckmate() {
        return engine.isMate();
    }

    public boolean isStalemate() {
        return engine.isStalemate();
    }

    public boolean isDraw() {
        return engine.isDraw();
    }

    void initEngine() {
        // Called from the constructor and from reset, so the other methods can rely on engine
        // being set.
        engine = new Board(new com.a.a.a.a.BoardContext(), true);
    }
}
