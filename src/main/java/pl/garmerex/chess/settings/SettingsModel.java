/*
 * Answers the settings presenter's queries from four injected collaborators. Premium entitlement,
 * plus a tutorial flag for one of them, decides the resume and sync flags. The user's actions
 * become a premium purchase call and a personalised-consent setter. A completion check on two
 * fixed identifiers decides the two installed-game flags.
 */
package pl.garmerex.chess.settings;

import pl.garmerex.chess.common.ads.consent.ConsentManager;
import pl.garmerex.chess.common.billing.BillingControllerApi;
import pl.garmerex.chess.common.billing.purchase.PurchaseManager;
import pl.garmerex.chess.common.settings.Statistics;

public class SettingsModel {
	private final PurchaseManager navigator;
	private final Statistics appInstallChecker;
	private final ConsentManager analyticsTracker;
	private final BillingControllerApi gameStateProvider;

	public SettingsModel(PurchaseManager navigator,
			BillingControllerApi gameStateProvider,
			Statistics appInstallChecker,
			ConsentManager analyticsTracker) {
		this.gameStateProvider = gameStateProvider;
		this.appInstallChecker = appInstallChecker;
		this.navigator = navigator;
		this.analyticsTracker = analyticsTracker;
	}

	/**
	 * True only while the entitlements report no premium.
	 */
	boolean canResume() {
		return !gameStateProvider.getEntitlements().isPremium();
	}

	/**
	 * Needs both no premium and the tutorial-shown flag, so a premium user gets false whatever the
	 * tutorial flag says.
	 */
	boolean canSync() {
		return !gameStateProvider.getEntitlements().isPremium()
			&& appInstallChecker.isTutorialShown();
	}

	/**
	 * Only starts the premium purchase; the model keeps no state of its own.
	 */
	void resetData() {
		navigator.purchasePremium();
	}

	void setAnalyticsEnabled(boolean enabled) {
		analyticsTracker.setPersonalized(enabled);
	}

	/**
	 * Decides visibility of the draughts entry by a completion check on a fixed identifier.
	 */
	boolean isDraughtsInstalled() {
		return appInstallChecker.isGameCompleted("pl.garmerex.draughts");
	}

	boolean isSudokuInstalled() {
		return appInstallChecker.isGameCompleted("pl.garmerex.sudoku");
	}
}
