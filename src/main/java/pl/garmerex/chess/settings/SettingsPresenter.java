/*
 * Turns settings clicks into an analytics event followed by an action, and pushes model-derived
 * flags back to the view. Each click handler logs first, then delegates to the navigator or the
 * model. Each refresh method reads one model value and passes it to the matching view setter.
 */
package pl.garmerex.chess.settings;

import pl.garmerex.chess.common.Navigator;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;

public class SettingsPresenter implements SettingsContract.Listener {
	private final Navigator gameRepository;
	private final AnalyticsTracker eventLogger;
	private final SettingsModel model;
	private final SettingsContract.View view;

	public SettingsPresenter(SettingsContract.View view,
			SettingsModel model,
			Navigator gameRepository,
			AnalyticsTracker eventLogger) {
		this.gameRepository = gameRepository;
		this.model = model;
		this.view = view;
		this.eventLogger = eventLogger;
	}

	@Override
	public void onPromoOneClicked() {
		eventLogger.logCrossDraughtsSettings();
		gameRepository.openPromoOne();
	}

	@Override
	public void onPromoTwoClicked() {
		eventLogger.logCrossDraughtsSettingsClicked();
		gameRepository.openPromoTwo();
	}

	@Override
	public void onResetDataClicked() {
		// model.resetData starts the premium purchase, so this path logs and then buys.
		eventLogger.logChessPremiumSettings();
		model.resetData();
	}

	@Override
	public void onRateAppClicked() {
		eventLogger.logRateAppSettings();
		gameRepository.rateApp();
	}

	public void refreshFirstPreference() {
		view.setResumeEnabled(model.canResume());
	}

	public void refreshSecondPreference() {
		view.setSyncEnabled(model.canSync());
	}

	@Override
	public void refreshDraughts() {
		view.setDraughtsInstalled(model.isDraughtsInstalled());
	}

	@Override
	public void refreshSudoku() {
		view.setSudokuInstalled(model.isSudokuInstalled());
	}

	@Override
	public void onAnalyticsChanged(boolean enabled) {
		// Logs the same consent event whether the switch turns on or off, before updating the
		// consent setting.
		eventLogger.logConsentRevoke();
		model.setAnalyticsEnabled(enabled);
	}

	@Override
	public void refreshAll() {
		// Resume flag first, then sync flag; the installed-game flags are left to refreshDraughts
		// and refreshSudoku.
		refreshFirstPreference();
		refreshSecondPreference();
	}
}
