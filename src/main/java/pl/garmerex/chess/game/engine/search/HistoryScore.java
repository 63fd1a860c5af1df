package pl.garmerex.chess.game.engine.search;

/**
 * Order score of a quiet move: its MoveHistory count, 0 for a move that has caused no cutoff.
 * MoveHistory keeps it below every good capture or promotion score of MoveEncoder.moveScore and
 * at least 0, above the captures moveScore marks as bad.
 */
public class HistoryScore {

    public static int quietScore(int move) {
        return MoveHistory.history[MoveEncoder.getFromSquare(move)][MoveEncoder.getToSquare(move)];
    }
}
