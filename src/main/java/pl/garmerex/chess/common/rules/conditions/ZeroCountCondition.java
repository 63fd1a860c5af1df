package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Condition checks if user has no hints left.
 */
public class ZeroCountCondition implements Condition {

    private Statistics settings;

    /**
     * @param settings the controller.
     */
    public ZeroCountCondition(Statistics settings) {
        this.settings = settings;
    }

    @Override
    public boolean isMet() {
        // Uses <= 0, so a negative hint count also counts as none left.
        return settings.getUserHints() <= 0;
    }

}
