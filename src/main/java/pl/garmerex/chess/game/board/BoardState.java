package pl.garmerex.chess.game.board;

/**
 * State of the position for the side to move. The summaries receive it as a Serializable argument.
 */
public enum BoardState {
    PLAYABLE,
    CHECK,
    CHECKMATE,
    STALEMATE,
    DRAW
}
