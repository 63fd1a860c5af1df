package pl.garmerex.chess.game.position;

/**
 * Who plays the two sides; the app plays a human against the computer.
 */
public enum GameMode {
    PLAYER_VS_COM
}
