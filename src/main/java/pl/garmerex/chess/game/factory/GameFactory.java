package pl.garmerex.chess.game.factory;

import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.position.PieceColor;

public interface GameFactory {

    ChessGame createGame(boolean clocked, PieceColor playerSide, int playerLevel, String fen);

    /**
     * The full form also restores moves, players, elapsed time and previous undo and hint counts.
     */
    ChessGame createGame(boolean clocked, PieceColor playerSide, int playerLevel, String fen, String moves, String players, long playersTime, int undoCount, int hintCount);
}
