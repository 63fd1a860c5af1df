/*
 * Sells several products under one sku. isConsumable is true as soon as one part is consumable,
 * and apply applies every part in order, returning true only if every part's apply returned true.
 */
package pl.garmerex.chess.common.billing.product;

import java.util.Arrays;
import java.util.List;

import pl.garmerex.chess.common.billing.entitlements.Entitlements;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * One sku that gives what each of its parts gives; consumable when any part is.
 */
public class CompositeProduct implements Product {

	private final String sku;
	private final List<Product> parts;

	public CompositeProduct(String sku, Product... parts) {
		this.sku = sku;
		this.parts = Arrays.asList(parts);
	}

	@Override
	public String getSku() {
		return sku;
	}

	@Override
	public boolean isConsumable() {
		for (Product part : parts) {
			if (part.isConsumable()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean apply(Entitlements entitlements, Statistics statistics) {
		boolean saved = true;
		for (Product part : parts) {
			// Uses &= rather than stopping at the first failure, so a failing part never keeps the
			// later parts from being applied.
			saved &= part.apply(entitlements, statistics);
		}
		return saved;
	}
}
