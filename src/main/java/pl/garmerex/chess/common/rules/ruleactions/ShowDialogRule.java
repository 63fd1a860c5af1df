/*
 * Offers the remove-ads deal only when every condition holds. Settings must report a win, the user
 * must not be premium, remove ads must be offered, enough days must have passed since it was last
 * shown, and the remove-ads counter must still be below a limit. Conditions are checked in the
 * order they are added, and checking stops at the first one that fails. Applying the rule raises
 * the counter before showing the offer, so repeated offers eventually stop the CountdownCondition
 * from being met.
 */
package pl.garmerex.chess.common.rules.ruleactions;

import pl.garmerex.chess.common.billing.BillingControllerApi;
import pl.garmerex.chess.common.rules.CompositeRule;
import pl.garmerex.chess.common.rules.conditions.CountdownCondition;
import pl.garmerex.chess.common.rules.conditions.FreeUserCondition;
import pl.garmerex.chess.common.rules.conditions.HoursIntervalCondition;
import pl.garmerex.chess.common.rules.conditions.NotPremiumCondition;
import pl.garmerex.chess.common.rules.conditions.ReadyCondition;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.game.GameCallbacks;

/**
 * Opening dialog for remove ads deal.
 */
public class ShowDialogRule extends CompositeRule {

    private final Statistics settings;

    public ShowDialogRule(Statistics settings, BillingControllerApi billing) {
        super();
        this.settings = settings;
        conditions.add(new ReadyCondition(settings));
        conditions.add(new NotPremiumCondition(billing));
        conditions.add(new FreeUserCondition(settings, billing));
        conditions.add(new HoursIntervalCondition(settings));
        // The limit is read from getRequiredGamesForRate once, here, so later changes to that
        // setting do not affect this rule instance.
        conditions.add(new CountdownCondition(settings, settings.getRequiredGamesForRate()));
    }

    @Override
    public void apply(GameCallbacks.GameScreen screen) {
        settings.incrementRemoveAdsCounter();
        screen.showPremiumOffer();
    }

}
