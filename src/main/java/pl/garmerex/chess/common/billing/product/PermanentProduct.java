package pl.garmerex.chess.common.billing.product;

import pl.garmerex.chess.common.billing.entitlements.Entitlements;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * A part that makes the user premium for as long as the purchase is owned; it is never consumed.
 */
public class PermanentProduct extends EmptyProduct {

	@Override
	public boolean apply(Entitlements entitlements, Statistics statistics) {
		entitlements.grantPremium();
		return true;
	}
}
