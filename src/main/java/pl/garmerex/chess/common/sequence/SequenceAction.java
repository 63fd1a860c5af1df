/*
 * Composite rule whose conditions are exactly the ones passed in, kept in order; applying it calls
 * showMarket on the game screen.
 */
package pl.garmerex.chess.common.sequence;

import java.util.Arrays;

import pl.garmerex.chess.common.rules.CompositeRule;
import pl.garmerex.chess.common.rules.conditions.Condition;
import pl.garmerex.chess.game.GameCallbacks;

public class SequenceAction extends CompositeRule {
    public SequenceAction(Condition... items) {
        conditions.addAll(Arrays.asList(items));
    }

    @Override public void apply(GameCallbacks.GameScreen callbacks) {
        callbacks.showMarket();
    }
}
