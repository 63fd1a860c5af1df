/*
 * Tries its rules in the order they were given to the constructor, and the fallback is used only
 * when the caller asks for the default.
 */
package pl.garmerex.chess.common.rules;

import java.util.ArrayList;
import java.util.Arrays;

import pl.garmerex.chess.game.GameCallbacks;

/**
 * Applies the first satisfied rule; the fallback rule is applied by {@link #handleDefault}.
 */
public class RuleChain implements ActionHandler {

    private final ArrayList<Rule> rules = new ArrayList<>();
    private final Rule fallback;

    /**
     * The fallback is never tested with isSatisfied; it is applied unconditionally by
     * handleDefault. With no rules, handle always returns false.
     */
    public RuleChain(Rule fallback, Rule... rules) {
        this.fallback = fallback;
        this.rules.addAll(Arrays.asList(rules));
    }

    @Override
    public boolean handle(GameCallbacks.GameScreen screen) {
        // Stops at the first satisfied rule, so later rules are neither checked nor applied.
        for (Rule rule : rules) {
            if (rule.isSatisfied()) {
                rule.apply(screen);
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleDefault(GameCallbacks.GameScreen screen) {
        fallback.apply(screen);
    }

}
