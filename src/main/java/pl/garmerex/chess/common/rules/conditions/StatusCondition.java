package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Condition is met when the stored level is 0, 2 or 3.
 */
public class StatusCondition implements Condition {

    private final Statistics settings;

    /**
     * @param settings the manager for reading counter.
     */
    public StatusCondition(Statistics settings) {
        this.settings = settings;
    }

    @Override
    public boolean isMet() {
        int status = settings.getRateStatus();
        // Levels 0, 2 and 3 pass; 1, 4 and any other value fail.
        switch (status) {
            case 3:
            case 2:
            case 0:
                return true;
            default:
                return false;
        }
    }

}
