package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.billing.BillingControllerApi;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * Check if user is not premium and remove ads is offered.
 */
public class FreeUserCondition implements Condition {

    private final Statistics settings;
    private final BillingControllerApi billing;

    /**
     * @param settings the settings manager.
     * @param billing  the billing controller.
     */
    public FreeUserCondition(Statistics settings, BillingControllerApi billing) {
        this.settings = settings;
        this.billing = billing;
    }

    @Override
    public boolean isMet() {
        // Billing is checked first, so isRemoveAdsOffered is not read for a premium user. This
        // overlaps NotPremiumCondition inside ShowDialogRule.
        return !billing.getEntitlements().isPremium() && settings.isRemoveAdsOffered();
    }

}
