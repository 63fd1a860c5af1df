package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Condition is met when the settings report a win.
 */
public class ReadyCondition implements Condition {

    private final Statistics settings;

    public ReadyCondition(Statistics settings) {
        this.settings = settings;
    }

    @Override
    public boolean isMet() {
        // Re-read on every check, so it follows the latest win state.
        return settings.isWin();
    }

}
