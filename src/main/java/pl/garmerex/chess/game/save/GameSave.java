package pl.garmerex.chess.game.save;

import pl.garmerex.chess.game.position.GameResult;

/**
 * Immutable snapshot of a saved game: FEN strings, side, time and both scores.
 */
public class GameSave {

    private final String fen;
    private final String fenCopy;
    private final String boardFen;
    private final int side;
    private final GameResult colorSide;
    private final long time;
    private final int whiteScore;
    private final int blackScore;

    /**
     * The argument order differs from the field order: boardFen comes second and fenCopy third.
     */
    public GameSave(String fen,
                    String boardFen,
                    String fenCopy,
                    int side,
                    GameResult colorSide,
                    long time,
                    int whiteScore,
                    int blackScore) {
        this.fen = fen;
        this.fenCopy = fenCopy;
        this.boardFen = boardFen;
        this.side = side;
        this.colorSide = colorSide;
        this.time = time;
        this.whiteScore = whiteScore;
        this.blackScore = blackScore;
    }

    public String getFen() {
        return boardFen;
    }

    public int getSideToMove() {
        return side;
    }

    public GameResult getSide() {
        return colorSide;
    }

    public String getGameFen() {
        return fen;
    }

    public String getBoardFen() {
        return fenCopy;
    }

    public long getTime() {
        return time;
    }

    public int getWhiteScore() {
        return whiteScore;
    }

    public int getBlackScore() {
        return blackScore;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
