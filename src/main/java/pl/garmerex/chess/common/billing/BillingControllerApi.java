package pl.garmerex.chess.common.billing;

import pl.garmerex.chess.common.billing.entitlements.Entitlements;

/**
 * What the user owns, as the billing side knows it now.
 */
public interface BillingControllerApi {

	Entitlements getEntitlements();

}
