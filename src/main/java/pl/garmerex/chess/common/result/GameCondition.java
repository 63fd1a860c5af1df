/*
 * Condition that delegates to Statistics.isGameCompleted: draughts follows config.isEnabled,
 * sudoku follows config.isDisabled, and any other type is never met.
 */
package pl.garmerex.chess.common.result;

import pl.garmerex.chess.common.rules.conditions.Condition;
import pl.garmerex.chess.common.settings.Statistics;

class GameCondition implements Condition {
    private final Statistics statistics;
    private final String gameType;

    public GameCondition(Statistics statistics, String gameType) {
        this.statistics = statistics;
        this.gameType = gameType;
    }

    @Override public boolean isMet() {
        return statistics.isGameCompleted(gameType);
    }
}
