/*
 * Shows a consent dialog with a fixed message when every given condition is met.
 */
package pl.garmerex.chess.common.rules.ruleactions;

import java.util.Arrays;

import pl.garmerex.chess.common.rules.CompositeRule;
import pl.garmerex.chess.common.rules.conditions.Condition;
import pl.garmerex.chess.game.GameCallbacks;

/**
 * Action for showing a warning message.
 */
public class ShowMessageRule extends CompositeRule {

    private final String message;

    public ShowMessageRule(String message, Condition... conditions) {
        super();
        // With no conditions passed, isSatisfied always returns true, so the rule applies every
        // time it is checked.
        this.conditions.addAll(Arrays.asList(conditions));
        this.message = message;
    }

    @Override
    public void apply(GameCallbacks.GameScreen screen) {
        screen.showConsentDialog(message);
    }

}
