package pl.garmerex.chess.common.rules;

import pl.garmerex.chess.game.GameCallbacks;

/**
 * Rule applied on the game screen when satisfied.
 *
 * @see pl.garmerex.chess.common.rules.conditions.Condition
 */
public interface Rule {

    /**
     * Check if condition has been met.
     *
     * @return true when condition satisfied.
     */
    boolean isSatisfied();

    /**
     * Perform action.
     *
     * @param screen the game screen.
     */
    void apply(GameCallbacks.GameScreen screen);

}
