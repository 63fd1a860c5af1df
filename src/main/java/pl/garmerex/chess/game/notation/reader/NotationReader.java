/*
 * Replays a space-separated move list onto a game, in order. Each token names its from and to
 * squares. The piece on the from square and the target square pick the game's matching move; an
 * unmatched token is logged with the FEN and the whole list, and the replay stops. A promotion is
 * recorded, then replaced by the promoted move. A castle also applies and records the rook's move,
 * and the turn passes after each token.
 */
package pl.garmerex.chess.game.notation.reader;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.move.Move;
import pl.garmerex.chess.game.notation.NotationUtil;

/**
 * Replays a move string written by MoveSerializer onto a new game, move by move. A move that is not
 * legal where it stands ends the replay and is logged.
 */
public class NotationReader {

    /**
     * A letter's index plus one gives the piece type code: 'Q' is at index 4, which gives 5, the
     * queen.
     */
    private static final String TYPES = "PNBRQK";

    private final AnalyticsTracker tracker;

    public NotationReader(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void load(String fen, String moves, ChessGame game) {
        for (String notation : moves.trim().split(" ")) {
            if (notation.isEmpty()) {
                continue;
            }
            game.updateState();
            Move move = findMove(game, notation);
            if (move == null) {
                tracker.logLenParseError(fen, moves, "illegal move " + notation);
                return;
            }
            int promotion = notation.indexOf('=');
            if (promotion > 0) {
                game.recordMove(move);
                move = game.promoteLastMove(TYPES.indexOf(notation.charAt(promotion + 1)) + 1);
            }
            boolean castle = game.isCastling(move);
            game.applyMove(move);
            game.recordMove(move);
            if (castle) {
                Move rook = game.castleRookMove(move);
                game.applyMove(rook);
                game.recordMove(rook);
            }
            game.switchTurn();
        }
    }

    private Move findMove(ChessGame game, String notation) {
        // In "Pe2e4" the from square is "e2" (characters 1–2) and the to square is "e4"
        // (characters 3–4). The leading piece letter is not read here.
        if (notation.length() < 5) {
            return null;
        }
        Entity piece = NotationUtil.toPosition(game.getBoard(), notation.substring(1, 3)).getEntity();
        return game.findMove(piece, NotationUtil.toPosition(game.getBoard(), notation.substring(3, 5)));
    }
}
