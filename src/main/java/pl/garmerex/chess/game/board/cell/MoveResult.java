package pl.garmerex.chess.game.board.cell;

/**
 * Answer of the rule state to a touch on the board: refused while no input is taken, idle before
 * the game starts, good for an accepted selection or move, wrong for a refused one.
 */
public enum MoveResult {
    NOT_AVAILABLE,
    IDLE,
    GOOD,
    WRONG
}
