package pl.garmerex.chess.common.billing.purchase;

import pl.garmerex.chess.common.billing.entitlements.Entitlements;

/**
 * Hears that applied purchases changed the entitlements or the hints.
 */
public interface EntitlementsListener {

	void onBadgeChanged(Entitlements entitlements);

}
