/*
 * A product that grants nothing: it has no sku, is never consumed, and apply changes neither
 * entitlements nor statistics.
 */
package pl.garmerex.chess.common.billing.product;

import pl.garmerex.chess.common.billing.entitlements.Entitlements;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * A part that gives nothing.
 */
public class EmptyProduct implements Product {

	@Override
	public String getSku() {
		return null;
	}

	@Override
	public boolean isConsumable() {
		return false;
	}

	@Override
	public boolean apply(Entitlements entitlements, Statistics statistics) {
		// Returning true means PurchaseManager logs no save error, since nothing needed saving.
		return true;
	}
}
