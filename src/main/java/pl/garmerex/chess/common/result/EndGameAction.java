/*
 * Composite rule that offers a cross-promotion for the game named by gameType. It adds five
 * conditions built from Statistics for that game to the inherited list, starting with whether the
 * game is marked completed in config. Applying it logs the show, records an impression and then
 * shows ResultFragment for the same game type.
 */
package pl.garmerex.chess.common.result;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.rules.CompositeRule;
import pl.garmerex.chess.common.rules.conditions.ConfigIntervalCondition;
import pl.garmerex.chess.common.rules.conditions.ConfigStatusCondition;
import pl.garmerex.chess.common.rules.conditions.KeyIntervalCondition;
import pl.garmerex.chess.common.rules.conditions.ReadyCondition;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.game.GameCallbacks;

public class EndGameAction extends CompositeRule {
    private final Statistics statistics;
    private final AnalyticsTracker tracker;
    private final String gameType;

    public EndGameAction(Statistics statistics,
                         AnalyticsTracker tracker,
                         String gameType) {
        this.statistics = statistics;
        this.tracker = tracker;
        this.gameType = gameType;
        conditions.add(new GameCondition(statistics, gameType));
        conditions.add(new ReadyCondition(statistics));
        conditions.add(new ConfigStatusCondition(statistics, gameType));
        conditions.add(new ConfigIntervalCondition(statistics, gameType));
        conditions.add(new KeyIntervalCondition(statistics, gameType));
    }

    @Override public void apply(GameCallbacks.GameScreen callbacks) {
        tracker.logCrossPromoShow(gameType);
        // Goes through AppPreferences to the game's CrossPromoCounter, which records the
        // impression with the shared editor.
        statistics.clearCrossPromo(gameType);
        callbacks.showFragment(ResultFragment.newInstance(gameType));
    }
}
