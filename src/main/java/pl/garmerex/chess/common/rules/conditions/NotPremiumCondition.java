package pl.garmerex.chess.common.rules.conditions;

import pl.garmerex.chess.common.billing.BillingControllerApi;

/**
 * Check if user is not premium.
 */
public class NotPremiumCondition implements Condition {

    private final BillingControllerApi billing;

    /**
     * @param billing the billing controller.
     */
    public NotPremiumCondition(BillingControllerApi billing) {
        this.billing = billing;
    }

    @Override
    public boolean isMet() {
        // Entitlements are queried on each check rather than cached here.
        return !billing.getEntitlements().isPremium();
    }

}
