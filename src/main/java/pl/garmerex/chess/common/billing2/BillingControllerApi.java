package pl.garmerex.chess.common.billing2;

import pl.garmerex.chess.common.billing.entitlements.Entitlements;

/**
 * What the user owns, as the billing side knows it now.
 */
public interface BillingControllerApi {

	Entitlements getEntitlements();

}
