/*
 * Composite rule that asks the user to rate the app. The constructor puts four conditions built
 * from Statistics into the inherited list: ready, a counter checked against the config limit,
 * status, and minutes or hours. Applying it resets the rating dialog controller first and then
 * calls showRateQuestion on the screen.
 */
package pl.garmerex.chess.common.finish;

import pl.garmerex.chess.common.ratedialogs.RatingDialogController;
import pl.garmerex.chess.common.rules.CompositeRule;
import pl.garmerex.chess.common.rules.conditions.CounterCondition;
import pl.garmerex.chess.common.rules.conditions.MinutesOrHoursCondition;
import pl.garmerex.chess.common.rules.conditions.ReadyCondition;
import pl.garmerex.chess.common.rules.conditions.StatusCondition;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.game.GameCallbacks;

public class FinishSequence extends CompositeRule {
    private final RatingDialogController trigger;

    public FinishSequence(Statistics statistics, RatingDialogController trigger) {
        this.trigger = trigger;
        conditions.add(new ReadyCondition(statistics));
        // The limit is read once, here, so a config change made after construction does not reach
        // this condition.
        conditions.add(new CounterCondition(statistics, statistics.getRateDialogLimit()));
        conditions.add(new StatusCondition(statistics));
        conditions.add(new MinutesOrHoursCondition(statistics));
    }

    @Override public void apply(GameCallbacks.GameScreen callbacks) {
        trigger.reset();
        callbacks.showRateQuestion();
    }
}
