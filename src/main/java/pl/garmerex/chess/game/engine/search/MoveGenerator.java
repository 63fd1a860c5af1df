package pl.garmerex.chess.game.engine.search;

/**
 * Pseudo-legal moves of the side to move on the static Board, encoded as MoveEncoder documents.
 * Moves that leave the own king in check are kept; the search drops them with
 * isOpponentInCheck. next() hands out the move with the highest score left, so scoreMoves,
 * sortCaptures and orderMove decide the order. Unscored moves come out in generation order.
 */
public class MoveGenerator {
    // No position has more than 218 moves.
    private final int[] moves = new int[256];
    private final int[] scores = new int[256];
    private int count;
    private int index;

    public void generate() {
        count = 0;
        index = 0;
        int us = Board.sideToMove;
        long own = Board.getOccupancy(us);
        long enemy = Board.getOccupancy(us ^ 1);
        long all = Board.getAllOccupancy();

        long pawns = Board.getBitboard(us, 0);
        while (pawns != 0) {
            int from = Bitboards.bitIndex(pawns);
            pawns &= pawns - 1;
            // White pawns move up a rank (+8), black pawns down (-8).
            int step = us == 0 ? 8 : -8;
            if ((all & Bitboards.squareBit(from + step)) == 0) {
                addPawnMove(from, from + step);
                // A double push starts from rank 2 (index 1) for white, rank 7 (index 6) for black.
                if (Square.rank(from) == (us == 0 ? 1 : 6) && (all & Bitboards.squareBit(from + 2 * step)) == 0) {
                    add(from, from + 2 * step, 3);
                }
            }
            long targets = Bitboards.pawnAttackAt(us, from) & enemy;
            while (targets != 0) {
                addPawnMove(from, Bitboards.bitIndex(targets));
                targets &= targets - 1;
            }
            if (Board.enPassantSquare != 64 && (Bitboards.pawnAttackAt(us, from) & Bitboards.squareBit(Board.enPassantSquare)) != 0) {
                add(from, Board.enPassantSquare, 2);
            }
        }

        for (int type = 1; type < 6; type++) {
            long pieces = Board.getBitboard(us, type);
            while (pieces != 0) {
                int from = Bitboards.bitIndex(pieces);
                pieces &= pieces - 1;
                long targets;
                if (type == 1) {
                    targets = Bitboards.knightAttacksAt(from);
                } else if (type == 2) {
                    targets = Bitboards.bishopAttacks(all, from);
                } else if (type == 3) {
                    targets = Bitboards.rookAttacks(all, from);
                } else if (type == 4) {
                    targets = Bitboards.queenAttacks(all, from);
                } else {
                    targets = Bitboards.kingAttacksAt(from);
                }
                targets &= ~own;
                while (targets != 0) {
                    add(from, Bitboards.bitIndex(targets), 0);
                    targets &= targets - 1;
                }
            }
        }

        // Castling rights 1, 2, 4 and 8 are K, Q, k and q. The king may not castle out of check,
        // through an attacked square or into one.
        if (!Board.isInCheck()) {
            if (us == 0) {
                addCastling(0, 1, 6, 7, Bitboards.bitsOf2(5, 6));
                addCastling(0, 2, 2, 0, Bitboards.bitsOf2(1, 2) | Bitboards.squareBit(3));
            } else {
                addCastling(1, 4, 62, 63, Bitboards.bitsOf2(61, 62));
                addCastling(1, 8, 58, 56, Bitboards.bitsOf2(57, 58) | Bitboards.squareBit(59));
            }
        }
    }

    /**
     * Narrows the list made by generate to captures, en passant and queen promotions, the moves
     * the quiescence search tries.
     */
    public void generateCaptures() {
        int kept = 0;
        for (int i = 0; i < count; i++) {
            int move = moves[i];
            if (Board.pieceTypeAt(MoveEncoder.getToSquare(move)) != 6 || MoveEncoder.getFlags(move) == 2 || MoveEncoder.getFlags(move) == 7) {
                moves[kept++] = move;
            }
        }
        count = kept;
        index = 0;
    }

    public void scoreMoves() {
        for (int i = 0; i < count; i++) {
            scores[i] = MoveEncoder.moveScore(moves[i]);
        }
    }

    /**
     * Scores by MoveEncoder.orderingScore, so next() hands out the most valuable victim first.
     */
    public void sortCaptures() {
        for (int i = 0; i < count; i++) {
            scores[i] = MoveEncoder.orderingScore(moves[i]);
        }
    }

    /**
     * The given move goes first. The killers of the ply follow the captures and promotions, ahead
     * of the other quiet moves. A move not in the list is ignored.
     */
    public void orderMove(int move, int ply) {
        for (int i = 0; i < count; i++) {
            if (moves[i] == move) {
                scores[i] = Integer.MAX_VALUE;
            } else if (moves[i] == MoveHistory.killers[ply][0]) {
                // Below the lowest good capture, 1073741823 - 5 (king takes pawn)
                scores[i] = Math.max(scores[i], 1073741000);
            } else if (moves[i] == MoveHistory.killers[ply][1]) {
                scores[i] = Math.max(scores[i], 1073740999);
            }
        }
    }

    public int size() {
        return count;
    }

    /**
     * Hands out the highest scored move not yet given, swapping it to the front of the rest.
     */
    public int next() {
        int best = index;
        for (int i = index + 1; i < count; i++) {
            if (scores[i] > scores[best]) {
                best = i;
            }
        }
        int move = moves[best];
        int score = scores[best];
        moves[best] = moves[index];
        scores[best] = scores[index];
        moves[index] = move;
        scores[index] = score;
        index++;
        return move;
    }

    private void add(int from, int to, int flags) {
        moves[count] = MoveEncoder.encodeMove(from, to, flags);
        scores[count] = 0;
        count++;
    }

    /**
     * On the last rank a pawn move becomes four, promoting to queen, knight, rook and bishop
     * (flags 7, 4, 6, 5).
     */
    private void addPawnMove(int from, int to) {
        if (Square.rank(to) == 7 || Square.rank(to) == 0) {
            add(from, to, 7);
            add(from, to, 4);
            add(from, to, 6);
            add(from, to, 5);
        } else {
            add(from, to, 0);
        }
    }

    private void addCastling(int color, int right, int kingTo, int rookSquare, long between) {
        int kingFrom = color == 0 ? 4 : 60;
        // The square the king passes, f1 or d1 for white
        int passSquare = (kingFrom + kingTo) / 2;
        if ((Board.castlingRights & right) != 0
                && Board.isPieceAt(color, 5, kingFrom) && Board.isPieceAt(color, 3, rookSquare)
                && (Board.getAllOccupancy() & between) == 0
                && Board.isSquareAttacked(passSquare, color ^ 1) == 0
                && Board.isSquareAttacked(kingTo, color ^ 1) == 0) {
            add(kingFrom, kingTo, 1);
        }
    }
}
