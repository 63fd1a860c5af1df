package pl.garmerex.chess.common.billing.product;

import pl.garmerex.chess.common.billing.entitlements.Entitlements;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * A pack of hints, added to the user's hints; consumed so it can be bought again.
 */
public class HintsProduct implements Product {

	private final String sku;
	private final int count;

	public HintsProduct(String sku, int count) {
		this.sku = sku;
		this.count = count;
	}

	@Override
	public String getSku() {
		return sku;
	}

	@Override
	public boolean isConsumable() {
		return true;
	}

	@Override
	public boolean apply(Entitlements entitlements, Statistics statistics) {
		return statistics.setUserHints(statistics.getUserHints() + count);
	}
}
