/*
 * Carries the same values that the longer GameFactory.createGame takes to rebuild a game: FENs,
 * moves, level, side, elapsed time and the undo and hint counts. PrefsSaveRepository turns it into
 * a string through a GameSaveSerializer, and builds a default one when nothing is stored.
 */
package pl.garmerex.chess.game.save;

import pl.garmerex.chess.game.position.PieceColor;

/**
 * Immutable snapshot of a saved game: start FEN, moves, players FEN, level, side, time, undos, hints.
 */
public class GameSave {

    private final String fen;
    private final String playersFen;
    private final String moves;
    private final int level;
    private final PieceColor side;
    /**
     * Elapsed time in the unit the Timer uses; it is meant to seed the clock through
     * ClockFactory.createClock.
     */
    private final long time;
    private final int undoCount;
    private final int hintCount;

    /**
     * The argument order differs from the field order: moves comes second and playersFen third.
     */
    public GameSave(String fen,
                    String moves,
                    String playersFen,
                    int level,
                    PieceColor side,
                    long time,
                    int undoCount,
                    int hintCount) {
        this.fen = fen;
        this.playersFen = playersFen;
        this.moves = moves;
        this.level = level;
        this.side = side;
        this.time = time;
        this.undoCount = undoCount;
        this.hintCount = hintCount;
    }

    public String getMoves() {
        return moves;
    }

    public int getLevel() {
        return level;
    }

    public PieceColor getSide() {
        return side;
    }

    /**
     * Returns the fen field; the getter name differs from the field name.
     */
    public String getGameFen() {
        return fen;
    }

    /**
     * The players string, which the full createGame receives as its players argument.
     */
    public String getPlayersFen() {
        return playersFen;
    }

    public long getTime() {
        return time;
    }

    public int getUndoCount() {
        return undoCount;
    }

    public int getHintCount() {
        return hintCount;
    }

    /**
     * Gives only Object's default class-and-hash text, none of the saved fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
