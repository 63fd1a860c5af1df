package pl.garmerex.chess.common.billing.product;

import pl.garmerex.chess.common.billing.entitlements.Entitlements;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * What a bought sku gives, applied once the purchase is owned.
 */
public interface Product {

	/**
	 * The sku it is sold under; null for a part of a CompositeProduct.
	 */
	String getSku();

	/**
	 * A consumable product is used up once bought, so it can be bought again.
	 */
	boolean isConsumable();

	/**
	 * @return false when what it gives could not be saved.
	 */
	boolean apply(Entitlements entitlements, Statistics statistics);

}
