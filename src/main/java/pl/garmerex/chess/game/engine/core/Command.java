package pl.garmerex.chess.game.engine.core;

import pl.garmerex.chess.game.ChessGame;

/**
 * Work handed to the CommandScheduler: it is told the engine's move for the game's position, in
 * the engine's notation ("e2e4", "e7e8q"), on the main thread.
 */
public interface Command {

    void execute(ChessGame game, String move);
}
