package pl.garmerex.chess.common.billing.entitlements;

import pl.garmerex.chess.common.ads.listener.AdLifecycleListener;

/**
 * What the user's purchases give. It starts with nothing and is filled only from owned purchases,
 * so it is rebuilt from the store on every start. It is handed to the ad manager as a listener
 * too, and hears nothing it acts on.
 */
public class Entitlements implements AdLifecycleListener {

	private boolean premium;

	public boolean isPremium() {
		return premium;
	}

	/**
	 * No product of this app sells a subscription.
	 */
	public boolean isSubscribed() {
		return false;
	}

	/**
	 * Called by the permanent product of a premium purchase.
	 */
	public void grantPremium() {
		premium = true;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
