package pl.garmerex.chess.common.action;

import pl.garmerex.chess.common.rules.Rule;
import pl.garmerex.chess.game.GameCallbacks;

/**
 * Always satisfied; applying it calls showGameMenu on the game screen.
 */
public class ShowMenuAction implements Rule {
    @Override public boolean isSatisfied() {
        return true;
    }

    @Override public void apply(GameCallbacks.GameScreen callbacks) {
        callbacks.showGameMenu();
    }
}
