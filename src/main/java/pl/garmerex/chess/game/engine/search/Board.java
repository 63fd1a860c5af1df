/*
 * Holds the one global chess position in static fields: a bitboard and a count for each color and
 * piece type, a square-to-piece array, king squares, side to move, castling rights, the en passant
 * square, clocks, a Zobrist hash and a history of past hashes. loadFen builds the position from
 * text and computes the hash once. After that, makeMove and unmakeMove, and the null-move pair,
 * update everything incrementally. They save undo data per search level in SearchBuffers, so they
 * must be called in matched, last-in-first-out pairs with the same level. The query helpers serve
 * attack tests, draw detection and the move checks elsewhere.
 */
package pl.garmerex.chess.game.engine.search;

public class Board {

    /**
     * Square index 0 to 63, with a1 as 0, e1 as 4 and h8 as 63. The value 64 means there is no en
     * passant target. While a square is set, the hash includes the key for its file.
     */
    public static int enPassantSquare;
    public static long zobristHash;
    /**
     * 0 is white and 1 is black. reset leaves it at 2 until loadFen reads the side field.
     */
    public static int sideToMove;
    /**
     * Bit flags: 1 is white short, 2 white long, 4 black short and 8 black long, matching the K,
     * Q, k and q letters read by loadFen.
     */
    public static int castlingRights;
    public static int halfMoveClock;
    /**
     * Next free index into hashHistory. makeMove and makeNullMove push a hash and increment it;
     * their unmake counterparts decrement it.
     */
    public static int plyCount;

    // Piece types: 0 pawn, 1 knight, 2 bishop, 3 rook, 4 queen, 5 king, 6 none
    public static long[][] pieceBitboards = new long[2][6];
    /**
     * Kept in step by addPiece, removePiece and movePiece. applyMoveBits relocates pieces without
     * touching these counts.
     */
    private static int[][] pieceCounts = new int[2][6];

    /**
     * 64 when a color has no king, as after reset.
     */
    public static int[] kingSquares = new int[2];
    /**
     * The hash of each position before a move, indexed by plyCount. The array length caps how many
     * plies a game plus search can hold.
     */
    public static long[] hashHistory = new long[2048];

    // 12 marks an empty square
    public static int[] pieceAt = new int[64];

    public static int getPieceCount(final int color, final int type) {
        return pieceCounts[color][type];
    }
    /**
     * Counts every piece of the color except the king, type 5.
     */
    public static int countPieces(final int color) {

        return pieceCounts[color][4] +
                pieceCounts[color][3] +
                pieceCounts[color][2] +
                pieceCounts[color][1] +
                pieceCounts[color][0];
    }

    public static long getBitboard(final int color, final int type) {
        return pieceBitboards[color][type];
    }

    public static long getOccupancy(final int color) {
        return getBitboard(color, 0) |
                getBitboard(color, 1) |
                getBitboard(color, 2) |
                getBitboard(color, 3)   |
                getBitboard(color, 4)  |
                getBitboard(color, 5);
    }

    public static long getAllOccupancy() {
        return getOccupancy(0) | getOccupancy(1);
    }

    public static long getEmptySquares() {
        // The complement of the combined occupancy, so the bit of every empty square is set.
        return ~getAllOccupancy();
    }

    public static long getDiagonalSliders(final int color) {
        return getBitboard(color, 2)  | getBitboard(color, 4);
    }

    public static long getOrthogonalSliders(final int color) {
        return getBitboard(color, 3) | getBitboard(color, 4);
    }

    /**
     * Looks outward from the target square. An attackerColor pawn attacks it exactly when the
     * opposite color's pawn pattern from that square reaches the pawn; knight, king and slider
     * patterns are symmetric in the same way. Slider rays use the full occupancy, so blockers cut
     * them off. Returns 1 when attacked, 0 otherwise.
     */
    public static int isSquareAttacked(final int kingSquare, final int attackerColor) {
        if ((getBitboard(attackerColor, 0) & Bitboards.pawnAttackAt(attackerColor ^ 1, kingSquare)) != 0)
            return 1;
        if ((getBitboard(attackerColor, 1) & Bitboards.knightAttacksAt(kingSquare)) != 0)
            return 1;
        if ((getBitboard(attackerColor, 5) & Bitboards.kingAttacksAt(kingSquare)) != 0)
            return 1;
        if ((getDiagonalSliders(attackerColor) & Bitboards.bishopAttacks(getAllOccupancy(), kingSquare)) != 0)
            return 1;

        long rookAndQueens = getOrthogonalSliders(attackerColor);
        if ((Bitboards.rookAttacks(Board.getAllOccupancy(), kingSquare) & rookAndQueens) != 0)
            return 1;
        return 0;
    }

    public static boolean isInCheck() {
        return isSquareAttacked(kingSquares[Board.sideToMove], Board.sideToMove ^ 1) != 0;
    }

    /**
     * Tests the king of the side that is not to move, the side that just moved. Throws with the
     * FEN, search path, level and game key when sideToMove is 2 or more, as after reset with no
     * side field read.
     */
    public static boolean isOpponentInCheck() {
        if (sideToMove > 1 || (sideToMove ^ 1) > 1)
            throw new IllegalStateException("Side overflow FEN: " + Game.fen + " path: " + Game.getPath() + " level " + Game.level + " gameKey: " + Game.gameKey);
        return isSquareAttacked(kingSquares[Board.sideToMove ^ 1], Board.sideToMove) != 0;
    }

    public static int pieceTypeAt(final int square) {
        return Piece.typeOf(pieceAt[square]);
    }

    public static boolean isPieceAt(final int color, final int type, final int square) {
        return pieceAt[square] == Piece.pieceOf(color, type);
    }

    public static int pieceColorAt(final int square) {
        // Type 6 is an empty square, which reports color 2, so it never equals 0 or 1.
        if (pieceTypeAt(square) == 6){
            return 2;
        }

        return Piece.colorOf(pieceAt[square]);
    }

    /**
     * Puts every field at its empty sentinel: 64 for squares, 12 in pieceAt and 2 for the side.
     * hashHistory is left as it was.
     */
    public static void reset() {
        sideToMove= 2;
        castlingRights = 0;
        halfMoveClock = 0;
        plyCount = 0;
        zobristHash = 0;
        enPassantSquare = 64;
        kingSquares[0] = 64;
        kingSquares[1] = 64;
        for (int sq = 0; sq < 64; sq++) {
            pieceAt[sq] = 12 ;
        }
        for (int color = 0; color < 2; color++) {
            for (int piece = 0; piece < 6; piece++) {
                pieceCounts[color][piece] = 0;
                pieceBitboards[color][piece] = 0;
            }
        }
    }

    /**
     * Toggles the square bit with XOR. The square must not already hold this color and type:
     * adding twice would clear the bit while the count rose to 2.
     */
    private static void addPiece(final int color, final int type, final int square) {
        pieceAt[square] = Piece.pieceOf(color, type);
        pieceBitboards[color][type] ^= Bitboards.squareBit(square);
        pieceCounts[color][type]++;
    }

    /**
     * Precondition: the square holds exactly this piece, so the XOR clears its bit and the count
     * stays matched.
     */
    private static void removePiece(final int color, final int type, final int square) {
        pieceAt[square] = 12;
        pieceBitboards[color][type] ^= Bitboards.squareBit(square);
        pieceCounts[color][type]--;
    }

    /**
     * Changes the piece on one square from fromType to toType in place and moves one unit of count
     * between them. It serves promotion and the undo of a promotion.
     */
    private static void movePiece(final int fromType, final int toType, final int color, final int square) {
        pieceAt[square] = Piece.pieceOf(color, toType);
        pieceBitboards[color][fromType] ^= Bitboards.squareBit(square);
        pieceBitboards[color][toType] ^= Bitboards.squareBit(square);
        pieceCounts[color][toType]++;
        pieceCounts[color][fromType]--;
    }

    /**
     * XORs out the en passant file key only when a square is set, which keeps the hash and
     * enPassantSquare in agreement.
     */
    private static void clearEnPassant() {
        if (enPassantSquare != 64) {
            zobristHash ^= ZobristKeys.epKeys[Square.fileOf(enPassantSquare)];
            enPassantSquare = 64;
        }
    }

    /**
     * Moves one piece's bit and array entry from fromSquare to toSquare, with no change to counts
     * or hash. toSquare must be free in the bitboards. makeMove therefore removes a capture first,
     * and unmakeMove moves back before it re-adds the capture. An empty fromSquare yields type 6,
     * which throws.
     */
    public static void applyMoveBits(final int color, final int pieceType, final int fromSquare, final int toSquare) {
        if (pieceType > 5) {
            throw new IllegalStateException("Piece type overflow FEN: " + Game.fen + " path: " + Game.getPath() + " level " + Game.level + " gameKey: " + Game.gameKey + " move: " + Square.names[fromSquare] + Square.names[toSquare]);
        }
        if (color > 1) {
            throw new IllegalStateException("Color type overflow FEN: " + Game.fen + " path: " + Game.getPath() + " level " + Game.level + " gameKey: " + Game.gameKey + " move: " + Square.names[fromSquare] + Square.names[toSquare]);
        }

        pieceAt[fromSquare] = 12;
        pieceAt[toSquare] = Piece.pieceOf(color, pieceType);
        // A single XOR with both bits set clears the from bit and sets the to bit.
        pieceBitboards[color][pieceType] ^= Bitboards.bitsOf2(fromSquare, toSquare);
    }

    /**
     * Parses in one pass. While i is below 64, characters fill the board; after that they fill the
     * remaining fields. The halfmove and fullmove numbers are not read, so halfMoveClock stays 0.
     */
    public static void loadFen(String fen) {

        reset();

        // i counts board cells in FEN order, starting at a8, and Square.fromFenIndex maps each
        // cell to the board index.
        int i = 0, length = fen.length();

        for ( int fenIndex = 0; fenIndex < length; fenIndex++){
            final char ch = fen.charAt(fenIndex);

            if (i < 64) {
                switch (ch) {

                    // Each rank already spans eight cells, so the separator advances nothing.
                    case '/': break;

                    // A digit skips that many empty cells, which keep the 12 set by reset.
                    case '1': i += 1; break;
                    case '2': i += 2; break;
                    case '3': i += 3; break;
                    case '4': i += 4; break;
                    case '5': i += 5; break;
                    case '6': i += 6; break;
                    case '7': i += 7; break;
                    case '8': i += 8; break;

                    case 'K':addPiece(0, 5, Square.fromFenIndex(i)); kingSquares[0] = Square.fromFenIndex(i); i++; break;
                    case 'Q':addPiece(0, 4, Square.fromFenIndex(i)); i++; break;
                    case 'R':addPiece(0, 3, Square.fromFenIndex(i)); i++; break;
                    case 'B':addPiece(0, 2, Square.fromFenIndex(i)); i++; break;
                    case 'N':addPiece(0, 1, Square.fromFenIndex(i)); i++; break;
                    case 'P':addPiece(0, 0, Square.fromFenIndex(i)); i++; break;

                    case 'k':addPiece(1, 5, Square.fromFenIndex(i)); kingSquares[1] = Square.fromFenIndex(i); i++; break;
                    case 'q':addPiece(1, 4, Square.fromFenIndex(i)); i++; break;
                    case 'r':addPiece(1, 3, Square.fromFenIndex(i)); i++; break;
                    case 'b':addPiece(1, 2, Square.fromFenIndex(i)); i++; break;
                    case 'n':addPiece(1, 1, Square.fromFenIndex(i)); i++; break;
                    case 'p':addPiece(1, 0, Square.fromFenIndex(i)); i++; break;
                }
            }
            else switch (ch) {

                    case 'w': sideToMove = 0; break;
                    // After the board, 'b' may start the side field or an en passant square on the
                    // b file, so the next character decides. b3 gives 17 and b6 gives 41; anything
                    // else means black to move.
                    case 'b': if (fen.charAt(fenIndex + 1) == '3')
                                 enPassantSquare =17;
                              else if (fen.charAt(fenIndex + 1) == '6')
                                 enPassantSquare=41;
                              else
                                 sideToMove = 1; break;

                    case 'K': castlingRights |= 1; break;
                    case 'Q': castlingRights |= 2; break;
                    case 'k': castlingRights |= 4; break;
                    case 'q': castlingRights |= 8; break;

                    // Letters a to h set an en passant square: rank 3 when followed by '3',
                    // otherwise rank 6. For example, e3 gives 20 and e6 gives 44. Characters such
                    // as '-', spaces and digits are ignored.
                    case 'a': if (fen.charAt(fenIndex + 1) == '3')
                        enPassantSquare =16;
                    else
                        enPassantSquare= 40; break;

                    case 'c': if (fen.charAt(fenIndex + 1) == '3')
                        enPassantSquare =18;
                    else
                        enPassantSquare=42; break;

                    case 'd': if (fen.charAt(fenIndex + 1) == '3')
                        enPassantSquare =19;
                    else
                        enPassantSquare=43; break;

                    case 'e': if (fen.charAt(fenIndex + 1) == '3')
                        enPassantSquare =20;
                    else
                        enPassantSquare=44; break;

                    case 'f': if (fen.charAt(fenIndex + 1) == '3')
                        enPassantSquare =21;
                    else
                        enPassantSquare=45; break;

                    case 'g': if (fen.charAt(fenIndex + 1) == '3')
                        enPassantSquare =22;
                    else
                        enPassantSquare=46; break;

                    case 'h': if (fen.charAt(fenIndex + 1) == '3')
                        enPassantSquare =23;
                    else
                        enPassantSquare=47; break;

            }
        }
        // The hash is built once from the finished state, so the incremental updates in makeMove
        // start from a matching value.
        zobristHash = ZobristKeys.computeHash();
    }

    /**
     * Plays an encoded move and keeps the bitboards, piece array, counts, hash and rights in step.
     * It stores undo data at index level for unmakeMove with the same move and level.
     */
    public static void makeMove(int move, int level) {

        // This local copy shadows the field, so the flip at the end does not change which color
        // the steps below use.
        int sideToMove = Board.sideToMove;
        int fromSquare = MoveEncoder.getFromSquare(move);
        int toSquare = MoveEncoder.getToSquare(move);
        int  movingType = Board.pieceTypeAt(fromSquare);
        // Read before anything moves. For en passant it is 6, because the target is empty; that
        // pawn is removed further down.
        int capturedType = Board.pieceTypeAt(toSquare);
        int special = MoveEncoder.getFlags(move);

        // Undo record for this level: move, captured type, castling rights, en passant square,
        // clock and hash. unmakeMove reads these back at the same level.
        SearchBuffers.savedMoves[level] = move;

        SearchBuffers.savedCaptures[level] = capturedType;
        SearchBuffers.savedCastlingRights[level] = Board.castlingRights;
        SearchBuffers.savedEnPassantSquares[level] = Board.enPassantSquare;
        SearchBuffers.savedHalfMoveClocks[level] = Board.halfMoveClock;
        SearchBuffers.savedHashes[level] = Board.zobristHash;
        // The pre-move hash enters history so that isDraw can compare later positions against it.
        Board.hashHistory[Board.plyCount++] = Board.zobristHash;

        // The capture must go first, because applyMoveBits needs an empty target.
        if (capturedType != 6 ) {
            int enemyColor = sideToMove ^ 1;

            Board.removePiece(enemyColor, capturedType, toSquare);

            Board.zobristHash ^= ZobristKeys.pieceKeys[enemyColor][capturedType][toSquare];
        }

        Board.applyMoveBits(sideToMove, movingType, fromSquare, toSquare);

        Board.zobristHash ^= ZobristKeys.pieceKeys[sideToMove][movingType][fromSquare];
        Board.zobristHash ^= ZobristKeys.pieceKeys[sideToMove][movingType][toSquare];

        // A pawn move or a capture resets the fifty-move count.
        if(movingType == 0 || capturedType != 6)
            Board.halfMoveClock = 0;
        else
            Board.halfMoveClock++;

        // XORs out the key for the old rights and XORs in the new one. Masks for both squares
        // cover a king or rook leaving home and a rook captured on its corner. For example, the
        // white king leaving e1 (mask 12) turns rights 15 into 12, black's two rights.
        Board.zobristHash ^= ZobristKeys.castleKeys[Board.castlingRights];
        Board.castlingRights &= MoveEncoder.castlingMask[fromSquare];
        Board.castlingRights &= MoveEncoder.castlingMask[toSquare];
        Board.zobristHash ^= ZobristKeys.castleKeys[Board.castlingRights];

        // Cleared before a double push can set a new square below.
        clearEnPassant();

        // The king square is tracked separately because isSquareAttacked reads it.
        if(movingType == 5) {
            Board.kingSquares[sideToMove] = toSquare;
        }

        // fromSquare and toSquare are reused here for the rook, so later steps see the rook
        // squares for a castling move.
        if(special == 1) {

            // move the rook: a1-d1, a8-d8, h1-f1, h8-f8
            if (toSquare == 2) {
                fromSquare = 0;
                toSquare = 3;
            }
            else if (toSquare == 58) {
                fromSquare = 56;
                toSquare = 59;
            }
            else if (toSquare == 6) {
                fromSquare = 7;
                toSquare = 5;
            }
            else if (toSquare == 62) {
                fromSquare = 63;
                toSquare = 61;
            }

            Board.applyMoveBits(sideToMove, 3, fromSquare, toSquare);

            Board.zobristHash ^= ZobristKeys.pieceKeys[sideToMove][3][fromSquare];
            Board.zobristHash ^= ZobristKeys.pieceKeys[sideToMove][3][toSquare];
        }
        if (special == 2) {
            // XOR 8 moves one rank toward the capturer on the same file. White capturing onto e6
            // (44) removes the black pawn on e5 (36).
            toSquare ^= 8;

            int enemyColor = sideToMove ^ 1;

            Board.removePiece(enemyColor, 0, toSquare);
            Board.zobristHash ^= ZobristKeys.pieceKeys[enemyColor][0][toSquare];
        }
        if (special == 3) {
            // For a double push, XOR 8 gives the square passed over: e2 to e4, 12 to 28, gives e3,
            // 20. The square and its key are set only if an enemy pawn could capture there. So an
            // unusable double push leaves the hash the same as any other move.
            toSquare = toSquare ^ 8;

            if ((Bitboards.pawnAttackAt(sideToMove, toSquare) & Board.pieceBitboards[sideToMove ^ 1][0]) != 0) {
                Board.enPassantSquare =(toSquare);
                Board.zobristHash ^= ZobristKeys.epKeys[Square.fileOf(toSquare)];
            }

        }
        // Promotion flags leave toSquare unchanged above, so the pawn just placed there is swapped
        // for the promoted type on the board and in the hash.
        if (MoveEncoder.isPromotion(move) != 0) {
            int promoKind = MoveEncoder.getPromotionType(move);

            Board.zobristHash ^= ZobristKeys.pieceKeys[sideToMove][0][toSquare]
                    ^ ZobristKeys.pieceKeys[sideToMove][promoKind][toSquare];

            Board.movePiece(0, promoKind, sideToMove, toSquare);
        }

        Board.sideToMove ^= 1;
        Board.zobristHash ^= ZobristKeys.sideKey;
    }

    /**
     * movingType is read from the target, so a promotion yields the promoted type. It is moved
     * back, then movePiece turns it into a pawn. Rights, en passant square, clock and hash are
     * restored from the buffers, not recomputed.
     */
    public static void unmakeMove(final int move, final int level) {


        // The color that made the move, because the field still holds the opponent until the final
        // flip.
        int sideToMove = Board.sideToMove ^ 1;
        int fromSquare = MoveEncoder.getFromSquare(move);
        int toSquare = MoveEncoder.getToSquare(move);
        int movingType = Board.pieceTypeAt(toSquare);
        int special = MoveEncoder.getFlags(move);
        int captured = SearchBuffers.savedCaptures[level];

        Board.castlingRights = SearchBuffers.savedCastlingRights[level];
        Board.enPassantSquare =SearchBuffers.savedEnPassantSquares[level];
        Board.halfMoveClock =SearchBuffers.savedHalfMoveClocks[level];
        Board.zobristHash =SearchBuffers.savedHashes[level];
        Board.plyCount--;

        // Moving back first leaves toSquare empty, so the captured piece can be added there again.
        Board.applyMoveBits(sideToMove, movingType, toSquare, fromSquare);

        if (captured != 6) {
            Board.addPiece(sideToMove ^ 1, captured, toSquare);
        }

        // Moves the castling rook back from its d or f square to its corner.
        if(special == 1) {

            if (toSquare == 2)
                Board.applyMoveBits(sideToMove, 3, 3, 0);
            else if (toSquare == 58)
                Board.applyMoveBits(sideToMove, 3, 59, 56);
            else if (toSquare == 6)
                Board.applyMoveBits(sideToMove, 3, 5, 7);
            else if (toSquare == 62)
                Board.applyMoveBits(sideToMove, 3, 61, 63);
        }
        // Restores the en passant victim behind the target square, at toSquare XOR 8.
        if (special == 2)
            Board.addPiece(sideToMove ^ 1, 0, toSquare ^ 8);

        if(movingType == 5)
            Board.kingSquares[sideToMove] = fromSquare;

        if (MoveEncoder.isPromotion(move) != 0) {
            Board.movePiece(movingType, 0, sideToMove, fromSquare);
        }

        Board.sideToMove ^= 1;
    }

    /**
     * Only side, en passant, clock, ply count and hash change; unmakeNullMove restores them from the
     * buffers.
     */
    public static void makeNullMove(int level) {
        SearchBuffers.savedMoves[level] = 0;

        SearchBuffers.savedEnPassantSquares[level] = Board.enPassantSquare;
        SearchBuffers.savedHashes[level] = Board.zobristHash;
        Board.hashHistory[Board.plyCount++] = Board.zobristHash;
        Board.halfMoveClock++;

        clearEnPassant();
        Board.sideToMove ^= 1;
        Board.zobristHash ^= ZobristKeys.sideKey;
    }

    /**
     * Must follow makeNullMove at the same level. halfMoveClock is undone by decrementing, not
     * read from the buffer.
     */
    public static void unmakeNullMove(int level) {
        Board.enPassantSquare = SearchBuffers.savedEnPassantSquares[level];
        Board.zobristHash = SearchBuffers.savedHashes[level];
        Board.plyCount--;
        Board.halfMoveClock--;

        Board.sideToMove ^= 1;
    }

    /**
     * Returns false whenever an en passant square is set. Otherwise it is true only when the side
     * to move has at least two knights, bishops, rooks and queens combined: a lone rook gives
     * false, and rook plus knight gives true.
     */
    public static boolean hasNonPawnPieces() {
        if(Board.enPassantSquare != 64)
            return false;

        return (pieceCounts[Board.sideToMove][1] + pieceCounts[Board.sideToMove][2] +
                pieceCounts[Board.sideToMove][3] + pieceCounts[Board.sideToMove][4]) > 1;
    }

    public static boolean isDraw() {
        // True once the clock exceeds 100 half-moves, which means at 101.
        if (halfMoveClock > 100) {
            return true;
        }

        // Only positions an even number of plies back have the same side to move, and the scan
        // stops at halfMoveClock. With plyCount 20 and halfMoveClock 6, it compares against
        // hashHistory[16] and hashHistory[14]. A single earlier match already counts as a draw.
        for (int i = 4; i <= halfMoveClock; i += 2) {
            if (zobristHash == hashHistory[Board.plyCount - i]) {
                return true;
            }
        }

        // When the opponent's king is attacked, the material test below is skipped and no draw is
        // reported.
        if (isOpponentInCheck()) {
            return false;
        }

        // Any pawn, rook or queen rules out the material draw. Otherwise, at most one knight or
        // bishop in total counts as a draw.
        if (pieceCounts[0][0] + pieceCounts[1][0] +
                pieceCounts[0][4] + pieceCounts[1][4] +
                pieceCounts[0][3] + pieceCounts[1][3] != 0) {
            return false;
        }
        return pieceCounts[0][1] + pieceCounts[1][1] +
                pieceCounts[0][2] + pieceCounts[1][2] <= 1;
    }

    /**
     * Prints cells in FEN order, a8 first, and ends each row with its rank: after the eighth cell,
     * i is 8 and 9 - 8/8 prints 8. Then it prints the side to move, check status and the hash.
     */
    public static void printBoard() {
        System.out.println();

        int i = 0;
        while(i < 64)
        {
            System.out.print(Piece.symbols[pieceAt[Square.fromFenIndex(i)]]);
            i++;
            if (i % 8 == 0){
                System.out.print("  ");
                System.out.print(9 - i/8);
                System.out.println();
            }
        }

        System.out.println();
        System.out.println("a b c d e f g h");

        if (sideToMove ==0)
            System.out.println("White to move");
        if (sideToMove ==1)
            System.out.println("Black to move");
        if(Board.isInCheck())
            System.out.println("Check!");

        System.out.println(Board.zobristHash);
    }


}
