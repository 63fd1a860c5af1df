package pl.garmerex.chess.settings;

import android.os.Bundle;

import androids.support.v7.preference.Preference;
import androids.support.v7.preference.g;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.GameView;
import pl.garmerex.chess.di.ComponentRegistry;

/**
 * Settings screen view: sends rate-app, premium and other-game clicks and the personalised-ads
 * switch to the presenter and takes resume, sync and installed-game state back from it.
 */
public class SettingsFragment extends g
		implements SettingsContract.View,
		           Preference.c,
		           Preference.d,
		           GameView {
	private Preference ratePreference;
	private Preference adsPreference;
	private Preference premiumPreference;
	private Preference draughtsPreference;
	private Preference sudokuPreference;
	private Preference helpPreference;
	private Preference privacyPreference;
	private Preference feedbackPreference;
	private Preference themePreference;
	private SettingsContract.Listener presenter;
	private final ComponentRegistry injector = new ComponentRegistry();

	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		// The injector must be set up with this view before the settings component is read,
		// because the presenter comes from that component on the next line.
		injector.initGameFeature(p(), this);
		presenter = injector.getSettingsComponent().presenter();
		// The installed-game checks run once here, while the resume and sync flags are refreshed
		// again in z.
		presenter.refreshDraughts();
		presenter.refreshSudoku();
		presenter.refreshAll();
	}

	@Override
	public void a(Bundle savedInstanceState, String rootKey) {
		e(R.xml.preferences);
		ratePreference = a(a(R.string.settings_rate_app_key));
		adsPreference = a(a(R.string.settings_personalized_ads_key));
		premiumPreference = a(a(R.string.settings_premium_key));
		draughtsPreference = a(a(R.string.settings_draughts_key));
		sudokuPreference = a(a(R.string.settings_sudoku_key));
	}

	@Override
	public void setResumeEnabled(boolean enabled) {
		premiumPreference.setEnabled(enabled);
	}

	@Override
	public void setSyncEnabled(boolean enabled) {
	}

	@Override
	public boolean a(Preference preference, Object newValue) {
		presenter.onAnalyticsChanged((Boolean) newValue);
		return true;
	}

	@Override
	public boolean isChallengeMode() {
		return true;
	}

	@Override
	public void z() {
		super.z();
		setListeners(this, this);
		// Re-read on every z call so the flags follow premium and tutorial state that changed
		// after creation.
		presenter.refreshAll();
	}

	@Override
	public void A() {
		super.A();
		// Clears the listeners registered in z, so each registration is paired with a removal.
		setListeners(null, null);
	}

	private void setListeners(Preference.d clickListener, Preference.c changeListener) {
		ratePreference.a(clickListener);
		premiumPreference.a(clickListener);
		draughtsPreference.a(clickListener);
		sudokuPreference.a(clickListener);
		adsPreference.a(changeListener);
	}

	/**
	 * Called when a preference has been clicked.
	 *
	 * @param preference The preference that was clicked.
	 * @return True if the click was handled.
	 */
	@Override
	public boolean a(Preference preference) {
		// Matches by key rather than by identity; any other key returns false.
		String key = preference.C();
		if (key.equals(ratePreference.C())) {
			presenter.onRateAppClicked();
		} else if (key.equals(premiumPreference.C())) {
			presenter.onResetDataClicked();
		} else if (key.equals(draughtsPreference.C())) {
			presenter.onPromoOneClicked();
		} else if (key.equals(sudokuPreference.C())) {
			presenter.onPromoTwoClicked();
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void setDraughtsInstalled(boolean installed) {
		draughtsPreference.setVisible(installed);
	}

	@Override
	public void setSudokuInstalled(boolean installed) {
		sudokuPreference.setVisible(installed);
	}

	@Override
	public int getStatusBarColor() {
		return com.facebook.R.color.settings_background;
	}

	@Override
	public void B() {
		// Releases the settings component fetched in d before the superclass call.
		injector.clearSettings();
		super.B();
	}

	@Override
	public String getToolbarTitle() {
		return a(R.string.menu_settings);
	}
}
