// Stand-in for the outside chess rules library that MoveEngine drives: the board and its rules.
package com.a.a.a;

import com.a.a.a.b.Move;
import com.a.a.a.b.MoveList;
import com.a.a.a.b.Square;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Board {
    private static final String START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
    private static final char EMPTY = '.';
    private static final int[][] KNIGHT = {{1, 2}, {2, 1}, {2, -1}, {1, -2}, {-1, -2}, {-2, -1}, {-2, 1}, {-1, 2}};
    private static final int[][] BISHOP = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    private static final int[][] ROOK = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    // Square index is rank * 8 + file, a1 = 0, h8 = 63; white pieces are upper case.
    private final char[] board = new char[64];
    private boolean white;
    private String castling;
    private int ep;
    private int halfmove;
    private int fullmove;
    // The FEN of every position since the last load, the current one last.
    private final List<String> history = new ArrayList<>();

    /** A board in the standard start position; the context and flag carry nothing this stand-in needs. */
    public Board(com.a.a.a.a.BoardContext context, boolean flag) {
        apply(START);
    }

    /**
     * Loads a FEN (told apart by its '/') or makes a move written as piece letter, from square and
     * to square ("Pe2e4", "Ke1g1" castles, "Pe7e8=N" promotes, to a queen when "=X" is absent). The
     * piece letter may be left out and squares may be upper case. An illegal move throws.
     */
    public void apply(String s) {
        if (s.indexOf('/') >= 0) {
            load(s);
            history.clear();
            history.add(getFen());
        } else {
            move(s);
            history.add(getFen());
        }
    }

    /** Undoes the last move; does nothing when no move was made since the last load. */
    public void undo() {
        if (history.size() > 1) {
            history.remove(history.size() - 1);
            load(history.get(history.size() - 1));
        }
    }

    /** The FEN of the current position. */
    public String getFen() {
        StringBuilder sb = new StringBuilder();
        for (int r = 7; r >= 0; r--) {
            int empty = 0;
            for (int f = 0; f < 8; f++) {
                char p = board[r * 8 + f];
                if (p == EMPTY) {
                    empty++;
                    continue;
                }
                if (empty > 0)
                    sb.append(empty);
                empty = 0;
                sb.append(p);
            }
            if (empty > 0)
                sb.append(empty);
            if (r > 0)
                sb.append('/');
        }
        sb.append(white ? " w " : " b ").append(castling.isEmpty() ? "-" : castling)
                .append(' ').append(ep < 0 ? "-" : name(ep))
                .append(' ').append(halfmove).append(' ').append(fullmove);
        return sb.toString();
    }

    /** The pawn that can be taken en passant, or a square named "-". */
    public Square getEnPassantPawn() {
        return new Square(ep < 0 ? "-" : name(white ? ep - 8 : ep + 8));
    }

    /** The square a pawn taking en passant lands on, or a square named "-". */
    public Square getEnPassantTarget() {
        return new Square(ep < 0 ? "-" : name(ep));
    }

    /** The legal moves of the side to move, which also tell whether a king's move is a castle. */
    public MoveList getLegalMoves() {
        List<Move> moves = new ArrayList<>();
        for (int[] m : legal()) {
            boolean castle = Character.toUpperCase(board[m[0]]) == 'K' && Math.abs(m[1] - m[0]) == 2;
            moves.add(new Move(new Square(name(m[0])), new Square(name(m[1])), castle));
        }
        return new MoveList(moves);
    }

    public boolean isCheck() {
        int king = find(board, white ? 'K' : 'k');
        return king >= 0 && attacked(board, king, !white);
    }

    public boolean isMate() {
        return isCheck() && legal().isEmpty();
    }

    public boolean isStalemate() {
        return !isCheck() && legal().isEmpty();
    }

    /** Fifty moves without a pawn move or capture, threefold repetition, or insufficient material. */
    public boolean isDraw() {
        String current = key(getFen());
        int seen = 0;
        for (String fen : history) {
            if (key(fen).equals(current))
                seen++;
        }
        return halfmove >= 100 || seen >= 3 || insufficientMaterial();
    }

    private void load(String fen) {
        String[] parts = fen.trim().split("\\s+");
        Arrays.fill(board, EMPTY);
        int r = 7;
        int f = 0;
        for (char ch : parts[0].toCharArray()) {
            if (ch == '/') {
                r--;
                f = 0;
            } else if (Character.isDigit(ch)) {
                f += ch - '0';
            } else {
                board[r * 8 + f] = ch;
                f++;
            }
        }
        white = parts.length < 2 || parts[1].equals("w");
        castling = parts.length < 3 || parts[2].equals("-") ? "" : parts[2];
        ep = parts.length < 4 ? -1 : square(parts[3]);
        halfmove = parts.length < 5 ? 0 : Integer.parseInt(parts[4]);
        fullmove = parts.length < 6 ? 1 : Integer.parseInt(parts[5]);
    }

    private void move(String notation) {
        String s = notation.trim();
        char promotion = 'Q';
        int eq = s.indexOf('=');
        if (eq >= 0) {
            if (eq + 1 < s.length())
                promotion = Character.toUpperCase(s.charAt(eq + 1));
            s = s.substring(0, eq);
        }
        int from = s.length() == 4 || s.length() == 5 ? square(s.substring(s.length() - 4, s.length() - 2)) : -1;
        int to = from >= 0 ? square(s.substring(s.length() - 2)) : -1;
        boolean found = false;
        for (int[] m : legal())
            found |= m[0] == from && m[1] == to;
        if (!found || "NBRQ".indexOf(promotion) < 0
                || (s.length() == 5 && Character.toUpperCase(s.charAt(0)) != Character.toUpperCase(board[from])))
            throw new IllegalArgumentException("Illegal move " + notation + " in " + getFen());

        char piece = board[from];
        boolean pawn = Character.toUpperCase(piece) == 'P';
        boolean capture = board[to] != EMPTY || (pawn && to == ep);
        apply(board, from, to, promotion);
        halfmove = pawn || capture ? 0 : halfmove + 1;
        castling = withoutRights(withoutRights(castling, from), to);
        ep = pawn && Math.abs(to - from) == 16 ? (from + to) / 2 : -1;
        if (!white)
            fullmove++;
        white = !white;
    }

    /** Moves a piece on b, with the rook of a castle, the pawn taken en passant and promotion. */
    private void apply(char[] b, int from, int to, char promotion) {
        char p = b[from];
        boolean pawn = Character.toUpperCase(p) == 'P';
        if (pawn && to == ep)
            b[from - from % 8 + to % 8] = EMPTY;
        if (Character.toUpperCase(p) == 'K' && Math.abs(to - from) == 2) {
            int rookFrom = to > from ? from + 3 : from - 4;
            b[(from + to) / 2] = b[rookFrom];
            b[rookFrom] = EMPTY;
        }
        boolean lastRank = to / 8 == 0 || to / 8 == 7;
        b[to] = pawn && lastRank ? (Character.isUpperCase(p) ? promotion : Character.toLowerCase(promotion)) : p;
        b[from] = EMPTY;
    }

    private static String withoutRights(String rights, int square) {
        switch (square) {
            case 0: return rights.replace("Q", "");
            case 4: return rights.replace("K", "").replace("Q", "");
            case 7: return rights.replace("K", "");
            case 56: return rights.replace("q", "");
            case 60: return rights.replace("k", "").replace("q", "");
            case 63: return rights.replace("k", "");
            default: return rights;
        }
    }

    /** Moves of the side to move as {from, to}, leaving out those that leave its king in check. */
    private List<int[]> legal() {
        List<int[]> moves = new ArrayList<>();
        for (int from = 0; from < 64; from++) {
            char p = board[from];
            if (p == EMPTY || Character.isUpperCase(p) != white)
                continue;
            switch (Character.toUpperCase(p)) {
                case 'P': pawnMoves(from, moves); break;
                case 'N': steps(from, KNIGHT, false, moves); break;
                case 'B': steps(from, BISHOP, true, moves); break;
                case 'R': steps(from, ROOK, true, moves); break;
                case 'Q': steps(from, BISHOP, true, moves); steps(from, ROOK, true, moves); break;
                default:
                    steps(from, BISHOP, false, moves);
                    steps(from, ROOK, false, moves);
                    castles(from, moves);
            }
        }
        List<int[]> legal = new ArrayList<>();
        for (int[] m : moves) {
            char[] b = board.clone();
            apply(b, m[0], m[1], 'Q');
            int king = find(b, white ? 'K' : 'k');
            if (king < 0 || !attacked(b, king, !white))
                legal.add(m);
        }
        return legal;
    }

    private void steps(int from, int[][] directions, boolean slide, List<int[]> moves) {
        for (int[] dir : directions) {
            int f = from % 8 + dir[0];
            int r = from / 8 + dir[1];
            while (f >= 0 && f < 8 && r >= 0 && r < 8) {
                char t = board[r * 8 + f];
                if (t == EMPTY || Character.isUpperCase(t) != white)
                    moves.add(new int[] {from, r * 8 + f});
                if (t != EMPTY || !slide)
                    break;
                f += dir[0];
                r += dir[1];
            }
        }
    }

    private void pawnMoves(int from, List<int[]> moves) {
        int dir = white ? 8 : -8;
        int one = from + dir;
        if (one < 0 || one > 63)
            return;
        if (board[one] == EMPTY) {
            moves.add(new int[] {from, one});
            if (from / 8 == (white ? 1 : 6) && board[one + dir] == EMPTY)
                moves.add(new int[] {from, one + dir});
        }
        for (int side = -1; side <= 1; side += 2) {
            int f = from % 8 + side;
            if (f < 0 || f > 7)
                continue;
            int to = one + side;
            char t = board[to];
            if ((t != EMPTY && Character.isUpperCase(t) != white) || to == ep)
                moves.add(new int[] {from, to});
        }
    }

    /** Castles need the right, an empty path, and no attack on the king's start, passed and end square. */
    private void castles(int from, List<int[]> moves) {
        int home = white ? 4 : 60;
        if (from != home || attacked(board, home, !white))
            return;
        if (castling.indexOf(white ? 'K' : 'k') >= 0 && board[home + 1] == EMPTY && board[home + 2] == EMPTY
                && !attacked(board, home + 1, !white) && !attacked(board, home + 2, !white))
            moves.add(new int[] {home, home + 2});
        if (castling.indexOf(white ? 'Q' : 'q') >= 0 && board[home - 1] == EMPTY && board[home - 2] == EMPTY
                && board[home - 3] == EMPTY && !attacked(board, home - 1, !white) && !attacked(board, home - 2, !white))
            moves.add(new int[] {home, home - 2});
    }

    private static boolean attacked(char[] b, int square, boolean byWhite) {
        int f = square % 8;
        int r = square / 8;
        int pawnRank = byWhite ? r - 1 : r + 1;
        for (int side = -1; side <= 1; side += 2) {
            if (pawnRank >= 0 && pawnRank < 8 && f + side >= 0 && f + side < 8
                    && b[pawnRank * 8 + f + side] == (byWhite ? 'P' : 'p'))
                return true;
        }
        return hits(b, f, r, KNIGHT, false, byWhite ? "N" : "n")
                || hits(b, f, r, BISHOP, false, byWhite ? "K" : "k")
                || hits(b, f, r, ROOK, false, byWhite ? "K" : "k")
                || hits(b, f, r, BISHOP, true, byWhite ? "BQ" : "bq")
                || hits(b, f, r, ROOK, true, byWhite ? "RQ" : "rq");
    }

    /** True when the first piece met in one of the directions is one of pieces. */
    private static boolean hits(char[] b, int file, int rank, int[][] directions, boolean slide, String pieces) {
        for (int[] dir : directions) {
            int f = file + dir[0];
            int r = rank + dir[1];
            while (f >= 0 && f < 8 && r >= 0 && r < 8) {
                char t = b[r * 8 + f];
                if (t != EMPTY) {
                    if (pieces.indexOf(t) >= 0)
                        return true;
                    break;
                }
                if (!slide)
                    break;
                f += dir[0];
                r += dir[1];
            }
        }
        return false;
    }

    /** Kings alone, with one knight or bishop, or with bishops all on squares of one colour. */
    private boolean insufficientMaterial() {
        int minors = 0;
        boolean knight = false;
        boolean lightBishop = false;
        boolean darkBishop = false;
        for (int i = 0; i < 64; i++) {
            switch (Character.toUpperCase(board[i])) {
                case 'P': case 'R': case 'Q': return false;
                case 'N': minors++; knight = true; break;
                case 'B':
                    minors++;
                    if ((i % 8 + i / 8) % 2 == 0) darkBishop = true; else lightBishop = true;
                    break;
                default:
            }
        }
        return minors <= 1 || (!knight && !(lightBishop && darkBishop));
    }

    private static int find(char[] b, char piece) {
        for (int i = 0; i < 64; i++) {
            if (b[i] == piece)
                return i;
        }
        return -1;
    }

    /** The position part of a FEN, without the move counters. */
    private static String key(String fen) {
        return fen.substring(0, fen.lastIndexOf(' ', fen.lastIndexOf(' ') - 1));
    }

    private static int square(String name) {
        if (name.length() != 2)
            return -1;
        int f = Character.toLowerCase(name.charAt(0)) - 'a';
        int r = name.charAt(1) - '1';
        return f >= 0 && f < 8 && r >= 0 && r < 8 ? r * 8 + f : -1;
    }

    private static String name(int square) {
        return "" + (char) ('a' + square % 8) + (char) ('1' + square / 8);
    }
}
