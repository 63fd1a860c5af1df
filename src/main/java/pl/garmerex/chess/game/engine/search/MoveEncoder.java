/*
 * Packs a move into an int: from square in bits 0 to 5, to square in bits 6 to 11, and a flag from
 * bit 12. The flag is 0 for a normal move or capture, 1 castling, 2 en passant, 3 double push, and
 * 4 to 7 for promotion to knight, bishop, rook or queen. On top of that encoding it provides text
 * conversion both ways, ordering scores for the search and checks that a move fits the position.
 * Scoring and checks read Board's static fields at call time, so they describe the position before
 * the move is made.
 */
package pl.garmerex.chess.game.engine.search;

public class MoveEncoder {
    // Castling rights kept after a move touches the given square
    public static int[] castlingMask = {

            13, 15, 15, 15, 12, 15, 15, 14,
            15, 15, 15, 15, 15, 15, 15, 15,
            15, 15, 15, 15, 15, 15, 15, 15,
            15, 15, 15, 15, 15, 15, 15, 15,
            15, 15, 15, 15, 15, 15, 15, 15,
            15, 15, 15, 15, 15, 15, 15, 15,
            15, 15, 15, 15, 15, 15, 15, 15,
            7, 15, 15, 15, 3, 15, 15, 11
    };

    /**
     * Produces coordinate text such as e7e8q. Flags 4 to 7 append n, b, r or q; other flags add
     * nothing, so castling reads as e1g1.
     */
    public static String toNotation(final int move) {
        int fromSquare = getFromSquare(move);
        int toSquare = getToSquare(move);

        String res = Square.names[fromSquare] + Square.names[toSquare];

        if (getFlags(move) == 4) {
            res += "n";
        }
        if (getFlags(move) == 5 ) {
            res += "b";
        }
        if (getFlags(move) == 6) {
            res += "r";
        }
        if (getFlags(move) == 7) {
            res += "q";
        }
        return res;
    }

    /**
     * Prints only the two squares, with no promotion letter, then a newline or a space.
     */
    public static void printMove(final int move, boolean newLine) {
        int fromSquare = getFromSquare(move);
        int toSquare = getToSquare(move);

        System.out.print(Square.names[fromSquare]);
        System.out.print(Square.names[toSquare]);

        if (newLine) {
            System.out.println();
        }
        else {
            System.out.print(" ");
        }
    }

    // True when a more valuable piece captures a cheaper one that an enemy pawn defends
    public static boolean isLosingCapture(final int fromSquare, final int toSquare) {

        // Compares type numbers, pawn 0 up to queen 4, as piece values.
        int fromKind = Board.pieceTypeAt(fromSquare);
        int toKind = Board.pieceTypeAt(toSquare);

        // Taking an equal or higher type is never flagged.
        if (toKind >= fromKind) {
            return false;
        }
        // Bishop takes knight is treated as even, even though the bishop's number is higher.
        if (toKind == 1 && fromKind == 2){
            return false;
        }
        if (toKind == 0) {
            // The attack set of all enemy pawns is built at once, so a target counts as defended
            // when any enemy pawn attacks it.
            long pawnAttacks = Bitboards.pawnAttacks(Board.getBitboard(Board.sideToMove ^ 1, 0), Board.sideToMove ^ 1);
            if ((pawnAttacks & Bitboards.squareBit(toSquare)) != 0) {
                if (fromKind > 0){
                    return true;
                }
            }
        }
        // A rook or queen taking a pawn-defended knight or bishop is flagged. Cases not listed
        // return false, such as queen takes a defended rook.
        if ((toKind == 2 || toKind == 1) && (fromKind == 3 || fromKind == 4)) {
            long pawnAttacks = Bitboards.pawnAttacks(Board.getBitboard(Board.sideToMove ^ 1, 0), Board.sideToMove ^ 1);
            if ((Bitboards.squareBit(toSquare) & pawnAttacks) != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * A capture scores 1073741823 (2^30 - 1) plus victim type times 10 minus attacker type. Pawn
     * takes queen gives 1073741863 and queen takes pawn gives 1073741819. Promotions and en
     * passant sit at base + 100 to base + 140, above every capture (at most base + 50). A capture
     * flagged by isLosingCapture drops to victim*10 - 100 - attacker, so queen takes a defended pawn
     * gives -104.
     */
    public static int moveScore(int move) {
        int fromSquare = getFromSquare(move);
        int toSquare = getToSquare(move);

        // A capture is detected by an occupied target, so en passant falls through to the flag
        // checks. A capture that also promotes is scored as a capture.
        if ((Board.getAllOccupancy() & Bitboards.squareBit(toSquare)) != 0) {
            if (isLosingCapture(fromSquare, toSquare)) {
                return Board.pieceTypeAt(toSquare) * 10 - 100 - Board.pieceTypeAt(fromSquare);
            }
            return Board.pieceTypeAt(toSquare) * 10 + 1073741823 - Board.pieceTypeAt(fromSquare);
        }
        if (getFlags(move) == 7) {
            return 1073741963;

        }
        if(getFlags(move) == 4) {
            return 1073741953;
        }
        if(getFlags(move) == 6) {
            return 1073741943;
        }
        if(getFlags(move) == 5) {
            return 1073741933;
        }
        if(getFlags(move) == 2) {
            return 1073741923;
        }
        // Quiet moves, double pushes and castling take the history score.
        return HistoryScore.quietScore(move);
    }

    /**
     * Uses the same scale as moveScore but skips isLosingCapture. Captures are detected only for
     * flags 0, 1 and 3, so a promotion that captures gets its promotion score.
     */
    public static int orderingScore(int move) {
        int fromSquare = getFromSquare(move);
        int toSquare = getToSquare(move);

        if (getFlags(move) == 0 || getFlags(move) == 3 || getFlags(move) == 1) {
            // type 6 is an empty square, so no capture
            if (Board.pieceTypeAt(toSquare) == 6) {
                return HistoryScore.quietScore(move);
            }
            return Board.pieceTypeAt(toSquare) * 10 + 1073741823 - Board.pieceTypeAt(fromSquare);
        }
        if (getFlags(move) == 7) {
            return 1073741963;

        }
        if(getFlags(move) == 4) {
            return 1073741953;
        }
        if(getFlags(move) == 6) {
            return 1073741943;
        }
        if(getFlags(move) == 5) {
            return 1073741933;
        }
        if(getFlags(move) == 2) {
            return 1073741923;
        }
        // Reached only for flags outside 0 to 7.
        return 0;
    }

    /**
     * A cheap filter. It rejects move 0 (a1 to a1, which parseMove returns for bad text), an empty
     * from square, a piece not belonging to the side to move, and a target holding an own piece.
     * pieceColorAt gives 2 for empty, so an empty target passes.
     */
    public static boolean isInvalidMove(int move) {
        int sideToMove = Board.sideToMove;
        int fromSquare = getFromSquare(move);
        int toSquare = getToSquare(move);
        int  movingType = Board.pieceTypeAt(fromSquare);
        int capturedType = Board.pieceTypeAt(toSquare);
        int special = getFlags(move);

        if (fromSquare == 0 && toSquare == 0) {
            return true;
        }

        if (movingType == 6) {
            return true;
        }

        if (Board.pieceColorAt(fromSquare) != sideToMove) {
            return true;
        }
        return Board.pieceColorAt(toSquare) == sideToMove;
    }

    // Returns true when the move is not playable in the current position
    public static boolean isIllegalMove(int move) {

        // With the flag off, every move passes.
        if (!Game.legalityChecks)
            return false;

        int sideToMove = Board.sideToMove;
        int fromSquare = getFromSquare(move);
        int toSquare = getToSquare(move);
        int  movingType = Board.pieceTypeAt(fromSquare);
        int capturedType = Board.pieceTypeAt(toSquare);
        int special = getFlags(move);

        if (fromSquare == 0 && toSquare == 0) {
            return true;
        }

        if (movingType == 6) {
            return true;
        }

        if (Board.pieceColorAt(fromSquare) != sideToMove) {
            return true;
        }

        if (Board.pieceColorAt(toSquare) == sideToMove) {
            return true;
        }

        // Castling is refused in check. The king must start on e1 or e8 and land on the g or c
        // file. The right's bit must be set, the squares the king crosses and lands on must be
        // unattacked, and every square between king and rook must be empty. On the long side, b1
        // or b8 must be empty but may be attacked. Any other target reaches return true.
        if (special == 1) {
            if (Board.isInCheck())
                return true;

            if (sideToMove == 0) {
                // king must stand on e1
                if (fromSquare != 4)
                    return true;
                // g1
                if (toSquare == 6) {

                    if ((Board.castlingRights & 1) != 0 &&
                            Board.isSquareAttacked(5, 1) == 0 &&
                            Board.isSquareAttacked(6, 1) == 0 &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(5)) &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(6))) {
                        return false;
                    }

                }
                // c1
                if (toSquare == 2) {

                    if ((Board.castlingRights & 2) != 0 &&
                            Board.isSquareAttacked(2, 1) == 0 &&
                            Board.isSquareAttacked(3, 1) == 0 &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(1)) &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(2)) &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(3))) {
                        return false;
                    }

                    }
                return true;
                }
            if (sideToMove == 1) {
                // king must stand on e8
                if (fromSquare != 60)
                    return true;
                // g8
                if (toSquare == 62) {

                    if ((Board.castlingRights & 4) != 0 &&
                            Board.isSquareAttacked(61, 0) == 0 &&
                            Board.isSquareAttacked(62, 0) == 0 &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(61)) &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(62))) {
                        return false;
                }

                }
                // c8
                if (toSquare == 58) {
                    if ((Board.castlingRights & 8) != 0 &&
                            Board.isSquareAttacked(58, 0) == 0 &&
                            Board.isSquareAttacked(59, 0) == 0 &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(57)) &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(58)) &&
                            Bitboards.intersects(Board.getEmptySquares(), Bitboards.squareBit(59))) {
                        return false;
                    }


                }
                return true;
            }

            return true;
        }

        // Only a pawn may take en passant. The target must equal enPassantSquare, and the pawn's
        // capture pattern from fromSquare must include it.
        if (special == 2) {
            if (movingType != 0) {
                return true;
            }

            // enPassantSquare is 64 when unset, so it never matches a real square. The pawn must
            // stand diagonally behind the target.
            return toSquare != Board.enPassantSquare
                    || !Bitboards.intersects(Bitboards.pawnAttackAt(sideToMove, fromSquare), Bitboards.squareBit(toSquare));
        }

        if (special == 3) {
            // The pawn must stand on its starting rank, the second for white and the seventh for
            // black.
            if (movingType == 0 && capturedType == 6 && Square.rank(fromSquare) == (sideToMove == 0 ? 1 : 6)) {
                // The square passed over, toSquare XOR 8, must be empty, and the move must go
                // forward: to a higher index for white, a lower one for black. For example, e2 to
                // e4 is 12 to 28.
                if (Bitboards.intersects(Bitboards.squareBit(toSquare ^ 8), Board.getEmptySquares())) {
                    if (toSquare > fromSquare && sideToMove == 0)
                        return false;
                    if (toSquare < fromSquare && sideToMove == 1)
                        return false;
                }
            }
            return true;
        }
        // The promotion flag must be set exactly when a pawn reaches the last rank. isPromotion is
        // nonzero for flags 4 to 7.
        if (movingType == 0) {
            if (sideToMove == 0) {
                if (Square.rank(toSquare) == 7 && isPromotion(move) == 0)
                    return true;
                if (Square.rank(toSquare) != 7 && isPromotion(move) != 0)
                    return true;
            }
            if (sideToMove == 1) {
                if (Square.rank(toSquare) == 0 && isPromotion(move) == 0)
                    return true;
                if (Square.rank(toSquare) != 0 && isPromotion(move) != 0)
                    return true;
            }
        }
        // For every other move, the target must lie in the piece's attack set from fromSquare. For
        // a pawn that set is enemy-occupied diagonal squares plus the single push onto an empty
        // square. Sliders use full occupancy, so blocked paths fail. Own-piece targets were
        // rejected earlier, so the sets need no masking.
        long attacks;

        if (movingType == 0) {
            if (sideToMove == 0) {
                attacks = Bitboards.pawnAttackAt(0, fromSquare);
                attacks &= Board.getOccupancy(1);

                long squareBit = Bitboards.squareBit(fromSquare);
                attacks |= Bitboards.shiftNorth(squareBit) & Board.getEmptySquares();
            }
            else {
                attacks = Bitboards.pawnAttackAt(1, fromSquare);
                attacks &= Board.getOccupancy(0);

                long squareBit = Bitboards.squareBit(fromSquare);
                attacks |= Bitboards.shiftSouth(squareBit) & Board.getEmptySquares();
            }
        } else {
            attacks = 0L;
        }


        if (movingType == 1) {
            attacks = Bitboards.knightAttacksAt(fromSquare);
        }


        if (movingType == 2) {
            attacks = Bitboards.bishopAttacks(Board.getAllOccupancy(), fromSquare);
        }


        if (movingType == 3) {
            attacks = Bitboards.rookAttacks(Board.getAllOccupancy(), fromSquare);
        }


        if (movingType == 4) {
            attacks = Bitboards.queenAttacks(Board.getAllOccupancy(), fromSquare);
        }

        if (movingType == 5) {
            attacks = Bitboards.kingAttacksAt(fromSquare);
        }

        return !Bitboards.intersects(attacks, Bitboards.squareBit(toSquare));

    }

    /**
     * True for captures (occupied target), promotions and en passant. False for quiet moves,
     * castling and double pushes.
     */
    public static boolean isSpecialMove(int move) {
        if (Board.pieceTypeAt(getToSquare(move)) != 6){
            return true;
        }

        int moveKind = getFlags(move);
        return moveKind == 7 || moveKind == 4 || moveKind == 6 || moveKind == 5 || moveKind == 2;
    }

    /**
     * Parses coordinate text such as e2e4 or a7a8n against the current board, deriving the flag
     * from the piece on the from square. Returns 0 for a wrong length or for squares off the
     * board.
     */
    public static int parseMove(final String str) {
        if(str.length() < 4 || str.length() > 5)
                return 0;

        int fromSquare = Square.squareAt(str.charAt(0) - 'a', str.charAt(1) - '1');
        int toSquare = Square.squareAt(str.charAt(2) - 'a', str.charAt(3) - '1');

            if(fromSquare < 0 || fromSquare > 63 || toSquare < 0 || toSquare > 63)
                return 0;

            int moveKind = 0;

            if(Board.pieceTypeAt(fromSquare) == 5) {

                // e1-g1, e1-c1, e8-g8, e8-c8
                if(fromSquare == 4 && toSquare == 6)
                    moveKind = 1;
                if(fromSquare == 4 && toSquare == 2)
                    moveKind = 1;
                if(fromSquare == 60 && toSquare == 62)
                    moveKind = 1;
                if(fromSquare == 60 && toSquare == 58)
                    moveKind = 1;
            }

            if(Board.pieceTypeAt(fromSquare) == 0) {

                // Two ranks in either direction marks a double push. The checks that follow let en
                // passant and promotion override it.
                if(toSquare - fromSquare == 16 ||
                    fromSquare - toSquare == 16 )
                    moveKind = 3;

                // enPassantSquare is 64 when unset, so this matches only a real target.
                if(toSquare == Board.enPassantSquare)
                    moveKind = 2;

                if((Bitboards.squareBit(toSquare) & (Bitboards.rank1| Bitboards.rank8)) != 0) {

                    // A pawn reaching rank 1 or 8 becomes a queen unless the fifth character is n,
                    // b or r. Any other fifth character also gives a queen.
                    moveKind = 7;

                    if(str.length() > 4) {
                        if(str.charAt(4) == 'n')
                            moveKind = 4;
                        if(str.charAt(4) == 'b')
                            moveKind = 5;
                        if(str.charAt(4) == 'r')
                            moveKind = 6;
                    }
                }
            }
            return encodeMove(fromSquare, toSquare, moveKind);
    }

    public static int getFlags(int move) {
        return move >> 12;
    }

    public static int getFromSquare(int move){
        return move & 63;
    }

    public static int getToSquare(int move){
        return move >> 6 & 63;
    }

    /**
     * Flags 4 to 7 minus 3 give piece types 1 to 4, knight to queen. For example, queen promotion,
     * flag 7, gives 4.
     */
    public static int getPromotionType(int move) {
        return (move >> 12) - 3;
    }

    /**
     * Each square must fit in 6 bits. Example: the double push e2e4 is encodeMove(12, 28, 3) =
     * 12288 + 1792 + 12 = 14092.
     */
    public static int encodeMove(int fromSquare, int toSquare, int flags) {
        return(flags << 12) | (toSquare << 6) | fromSquare;
    }

    /**
     * Tests bit 14, which is flag bit 2 and is set for flags 4 to 7. It returns 16384 or 0, not a
     * boolean.
     */
    public static int isPromotion(int move){
        return move & 16384;
    }
}
