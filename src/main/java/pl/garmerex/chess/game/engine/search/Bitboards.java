/*
 * Builds and queries 64-bit square sets in which bit 0 is a1, bit 7 is h1 and each rank adds 8, so
 * a step north is a left shift by 8 and a step east is a left shift by 1. The one-step shifts
 * clear the edge file before moving sideways so that bits cannot wrap to the far side of the
 * board. The spreads, attack tables and slider routines are all built from these shifts. Sliding
 * attacks use occluded fills over the empty squares. Pawn, knight and king attacks are read from
 * per-square tables that stay all zero until initTables has run.
 */
package pl.garmerex.chess.game.engine.search;

public class Bitboards {
    private static long[] scratchA = new long[64];
    private static long[] scratchB = new long[64];
    private static long[] scratchC = new long[64];
    private static long[] scratchD = new long[64];

    public static final long rank1;
    public static final long rank2;
    public static final long rank3;
    public static final long rank4;
    public static final long rank5;
    public static final long rank6;
    public static final long rank7;
    public static final long rank8;

    public static final long fileA;
    public static final long fileB;
    public static final long fileC;
    public static final long fileD;
    public static final long fileE;
    public static final long fileF;
    public static final long fileG;
    public static final long fileH;

    public static final long notFileA;
    public static final long notFileH;

    public static long[][] pawnAttackTable;
    public static long[] knightTable;
    public static long[] kingTable;

    static {
        // Each rank mask is eight consecutive bits; rank1 is bits 0 to 7 and each later rank
        // starts 8 higher.
        rank1 = bitsOf4(0, 1, 2, 3) | bitsOf4(4, 5, 6, 7);
        rank2 = bitsOf4(8, 9, 10, 11) | bitsOf4(12, 13, 14, 15);
        rank3 = bitsOf4(16, 17, 18, 19) | bitsOf4(20, 21, 22, 23);
        rank4 = bitsOf4(24, 25, 26, 27) | bitsOf4(28, 29, 30, 31);
        rank5 = bitsOf4(32, 33, 34, 35) | bitsOf4(36, 37, 38, 39);
        rank6 = bitsOf4(40, 41, 42, 43) | bitsOf4(44, 45, 46, 47);
        rank7 = bitsOf4(48, 49, 50, 51) | bitsOf4(52, 53, 54, 55);
        rank8 = bitsOf4(56, 57, 58, 59) | bitsOf4(60, 61, 62, 63);

        // Each file mask takes every eighth bit, starting from that file's rank-1 square, so fileA
        // is bits 0, 8, 16 and so on up to 56.
        fileA = bitsOf4(0, 8, 16, 24) | bitsOf4(32, 40, 48, 56);
        fileB = bitsOf4(1, 9, 17, 25) | bitsOf4(33, 41, 49, 57);
        fileC = bitsOf4(2, 10, 18, 26) | bitsOf4(34, 42, 50, 58);
        fileD = bitsOf4(3, 11, 19, 27) | bitsOf4(35, 43, 51, 59);
        fileE = bitsOf4(4, 12, 20, 28) | bitsOf4(36, 44, 52, 60);
        fileF = bitsOf4(5, 13, 21, 29) | bitsOf4(37, 45, 53, 61);
        fileG = bitsOf4(6, 14, 22, 30) | bitsOf4(38, 46, 54, 62);
        fileH = bitsOf4(7, 15, 23, 31) | bitsOf4(39, 47, 55, 63);

        // These complements clear the column that a westward or eastward step would wrap from.
        notFileA = ~fileA;
        notFileH = ~fileH;

        // The tables are only allocated here and hold zeros until initTables fills them.
        pawnAttackTable = new long[2][64];
        knightTable = new long[64];
        kingTable = new long[64];
    }

    public static long bitsOf2(int pos1, int pos2) {
        return squareBit(pos1) | squareBit(pos2);
    }

    public static long bitsOf4(int pos1, int pos2, int pos3, int pos4) {
        return bitsOf2(pos1, pos2) | bitsOf2(pos3, pos4);
    }

    /**
     * File A is cleared first, because otherwise a2 (bit 8) shifted right by one would land on h1
     * (bit 7).
     */
    public static long shiftWest(long x) {
        return (x & notFileA) >>> 1;
    }

    /**
     * File H is cleared first so that h1 (bit 7) cannot become a2 (bit 8).
     */
    public static long shiftEast(long x) {
        return (x & notFileH) << 1;
    }

    /**
     * Diagonal steps move by 7 or 9 bits: +7 is north-west, +9 north-east, -9 south-west and -7
     * south-east, and each one masks the file it would wrap from. Bits shifted past either end of
     * the 64 just fall off.
     */
    public static long shiftNorthWest(long x) {
        return (x & notFileA) << 7;
    }

    public static long shiftNorthEast(long x) {
        return (x & notFileH) << 9;
    }

    public static long shiftSouthWest(long x) {
        return (x & notFileA) >>> 9;
    }

    public static long shiftSouthEast(long x) {
        return (x & notFileH) >>> 7;
    }

    public static long northSpread(long x) {
        return shiftNorthWest(x) | shiftNorthEast(x);
    }

    public static long southSpread(long x) {
        return shiftSouthWest(x) | shiftSouthEast(x);
    }

    /**
     * Color 0 attacks northward and any other color attacks southward; the result is the union of
     * the squares attacked by every pawn in the set.
     */
    public static long pawnAttacks(long pawns, int color) {
        if (color == 0) {
            return northSpread(pawns);
        }
        return southSpread(pawns);
    }

    /**
     * These are single-step push targets only; occupancy is not checked, so blocked squares are
     * still returned.
     */
    public static long pawnPushes(long pawns, int color) {
        if (color == 0) {
            return shiftNorth(pawns);
        }
        return shiftSouth(pawns);
    }

    public static long horizontalNeighbors(int square) {
        long bit = squareBit(square);
        return shiftWest(bit) | shiftEast(bit);
    }

    public static long horizontalSpread(long x) {
        return shiftWest(x) | shiftEast(x);
    }

    /**
     * Returns the front span, meaning every square strictly ahead on the same file: toward rank 8
     * for color 0 and toward rank 1 otherwise. For example, e2 (bit 12) gives e3 through e8.
     */
    public static long fillByColor(long sq, int color) {
        if (color == 0) {
            return fillNorth(shiftNorth(sq));
        }
        return fillSouth(shiftSouth(sq));
    }

    // Occluded fills (Kogge-Stone): spread gen through the squares set in pro
    public static long rayEast(long gen, long pro) {
        // Clearing file A from pro stops an eastward step on the h-file from wrapping into the
        // next rank's a-file; each sideways ray masks its matching file in the same way.
        pro &= notFileA;
        // Three doubling steps (1, 2, then 4) cover a run of up to seven squares. gen grows only
        // into squares set in pro, and pro is ANDed with a shifted copy of itself so that a longer
        // step requires the whole run in between to be open. The result keeps the start bits and
        // leaves out the first blocker.
        gen |= pro & (gen << 1);
        pro &= (pro << 1);
        gen |= pro & (gen << 2);
        pro &= (pro << 2);
        gen |= pro & (gen << 4);
        return gen;
    }

    public static long rayNorthEast(long gen, long pro) {
        pro &= notFileA;
        gen |= pro & (gen << 9);
        pro &= (pro << 9);
        gen |= pro & (gen << 18);
        pro &= (pro << 18);
        gen |= pro & (gen << 36);
        return gen;
    }

    public static long raySouthEast(long gen, long pro) {
        pro &= notFileA;
        gen |= pro & (gen >>> 7);
        pro &= (pro >>> 7);
        gen |= pro & (gen >>> 14);
        pro &= (pro >>> 14);
        gen |= pro & (gen >>> 28);
        return gen;
    }

    public static long rayWest(long gen, long pro) {
        pro &= notFileH;
        gen |= pro & (gen >>> 1);
        pro &= (pro >>> 1);
        gen |= pro & (gen >>> 2);
        pro &= (pro >>> 2);
        gen |= pro & (gen >>> 4);
        return gen;
    }

    public static long raySouthWest(long gen, long pro) {
        pro &= notFileH;
        gen |= pro & (gen >>> 9);
        pro &= (pro >>> 9);
        gen |= pro & (gen >>> 18);
        pro &= (pro >>> 18);
        gen |= pro & (gen >>> 36);
        return gen;
    }

    public static long rayNorthWest(long gen, long pro) {
        pro &= notFileH;
        gen |= pro & (gen << 7);
        pro &= (pro << 7);
        gen |= pro & (gen << 14);
        pro &= (pro << 14);
        gen |= pro & (gen << 28);
        return gen;
    }

    public static long rookAttacks(long occupied, int square) {
        long result = 0;
        long rook = squareBit(square);
        long opening = ~occupied;

        // Each ray returns the rook plus the empty squares it can slide over. One more step in the
        // same direction then adds the first blocker, whichever side owns it, and drops the rook's
        // own square. For example, a rook on a1 with a piece on a4 has the ray a1, a2, a3, which
        // shifts to a2, a3, a4.
        result |= shiftNorth(northRay(rook, opening));
        result |= shiftSouth(southRay(rook, opening));
        result |= shiftEast(rayEast(rook, opening));
        result |= shiftWest(rayWest(rook, opening));

        return result;
    }

    public static long bishopAttacks(long occupied, int square) {
        long result = 0;
        long bishop = squareBit(square);
        long opening = ~occupied;

        // This uses the same ray-then-step scheme as rookAttacks, applied along the four
        // diagonals.
        result |= shiftNorthEast(rayNorthEast(bishop, opening));
        result |= shiftSouthEast(raySouthEast(bishop, opening));
        result |= shiftNorthWest(rayNorthWest(bishop, opening));
        result |= shiftSouthWest(raySouthWest(bishop, opening));

        return result;
    }

    public static long queenAttacks(long occupied, int square) {
        return rookAttacks(occupied, square) | bishopAttacks(occupied, square);
    }

    public static int popCount(long x) {
        return Long.bitCount(x);
    }

    /**
     * Returns the index of the lowest set bit; for 0, Long.numberOfTrailingZeros gives 64.
     */
    public static int bitIndex(long x) {
        return Long.numberOfTrailingZeros(x);
    }

    /**
     * Must run before knightAttacksAt, kingAttacksAt or pawnAttackAt, because those methods read
     * these tables directly.
     */
    public static void initTables() {
        for (int i = 0; i < 64; i++) {
            pawnAttackTable[0][i] = northSpread(squareBit(i));
            pawnAttackTable[1][i] = southSpread(squareBit(i));
        }

        for (int i = 0; i < 64; i++) {
            long knight = squareBit(i);
            knightTable[i] = 0;
            // Each knight target is two steps one way and then one step across, built from masked
            // one-step shifts so that a jump leaving the board at any step is dropped. For
            // example, from b1 (bit 1) the second westward shift meets the file-A mask, so both
            // westward jumps yield nothing.
            knightTable[i] |= shiftEast(shiftNorth(shiftNorth(knight)));
            knightTable[i] |= shiftWest(shiftNorth(shiftNorth(knight)));
            knightTable[i] |= shiftEast(shiftSouth(shiftSouth(knight)));
            knightTable[i] |= shiftWest(shiftSouth(shiftSouth(knight)));
            knightTable[i] |= shiftNorth(shiftWest(shiftWest(knight)));
            knightTable[i] |= shiftSouth(shiftWest(shiftWest(knight)));
            knightTable[i] |= shiftNorth(shiftEast(shiftEast(knight)));
            knightTable[i] |= shiftSouth(shiftEast(shiftEast(knight)));
        }

        for (int i = 0; i < 64; i++) {
            scratchA[i] = 0;
            scratchB[i] = 0;
            scratchC[i] = 0;
            scratchD[i] = 0;
            // Builds the block of up to nine squares around and including i: the square with its
            // east and west neighbours, then that row copied one rank up and one rank down. On a1
            // this gives a1, b1, a2 and b2.
            kingTable[i] = squareBit(i);
            kingTable[i] |= horizontalSpread(kingTable[i]);
            kingTable[i] |= shiftNorth(kingTable[i]) | shiftSouth(kingTable[i]);
        }
    }

    public static long knightAttacksAt(int square) {
        return knightTable[square];
    }

    public static long kingAttacksAt(int square) {
        return kingTable[square];
    }

    public static long pawnAttackAt(int color, int square) {
        return pawnAttackTable[color][square];
    }

    public static long squareBit(int square) {
        return 1L << square;
    }

    public static long shiftNorth(long x) {
        return x << 8;
    }

    /**
     * This is the vertical counterpart of the ray fills, using steps of 8, 16 and 32. No file mask
     * is needed because vertical shifts cannot wrap; bits past the edge simply fall off.
     */
    public static long southRay(long gen, long pro) {
        gen |= pro & (gen >>> 8);
        pro &= (pro >>> 8);
        gen |= pro & (gen >>> 16);
        pro &= (pro >>> 16);
        gen |= pro & (gen >>> 32);
        return gen;
    }

    public static long shiftSouth(long x) {
        return x >>> 8;
    }

    public static long northRay(long gen, long pro) {
        gen |= pro & (gen << 8);
        pro &= (pro << 8);
        gen |= pro & (gen << 16);
        pro &= (pro << 16);
        gen |= pro & (gen << 32);
        return gen;
    }

    /**
     * Spreads each bit to every square above it on its file, itself included, using three doubling
     * shifts.
     */
    public static long fillNorth(long x) {
        x |= x << 8;
        x |= x << 16;
        x |= x << 32;
        return x;
    }

    public static boolean intersects(long x, long y) {
        return (x & y) != 0;
    }

    public static long fillSouth(long x) {
        x |= x >>> 8;
        x |= x >>> 16;
        x |= x >>> 32;
        return x;
    }
}
