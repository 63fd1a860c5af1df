package pl.garmerex.chess.settings;

import android.os.Bundle;

import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.GameView;
import pl.garmerex.chess.di.ComponentRegistry;

/**
 * Settings screen view: sends rate-app, premium and other-game clicks and the personalised-ads
 * switch to the presenter and takes resume, sync and installed-game state back from it.
 */
public class SettingsFragment extends PreferenceFragmentCompat
		implements SettingsContract.View,
		           Preference.OnPreferenceChangeListener,
		           Preference.OnPreferenceClickListener,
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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The injector must be set up with this view before the settings component is read,
		// because the presenter comes from that component on the next line.
		injector.initSettings(getActivity(), this);
		presenter = injector.getSettingsComponent().presenter();
		// The installed-game checks run once here, while the resume and sync flags are refreshed
		// again in onResume.
		presenter.refreshDraughts();
		presenter.refreshSudoku();
		presenter.refreshAll();
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(R.xml.preferences);
		ratePreference = findPreference(getString(R.string.settings_rate_app_key));
		adsPreference = findPreference(getString(R.string.settings_personalized_ads_key));
		premiumPreference = findPreference(getString(R.string.settings_premium_key));
		draughtsPreference = findPreference(getString(R.string.settings_draughts_key));
		sudokuPreference = findPreference(getString(R.string.settings_sudoku_key));
	}

	@Override
	public void setResumeEnabled(boolean enabled) {
		premiumPreference.setEnabled(enabled);
	}

	@Override
	public void setSyncEnabled(boolean enabled) {
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		presenter.onAnalyticsChanged((Boolean) newValue);
		return true;
	}

	@Override
	public boolean isChallengeMode() {
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		setListeners(this, this);
		// Re-read on every onResume call so the flags follow premium and tutorial state that changed
		// after creation.
		presenter.refreshAll();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the listeners registered in onResume, so each registration is paired with a removal.
		setListeners(null, null);
	}

	private void setListeners(Preference.OnPreferenceClickListener clickListener, Preference.OnPreferenceChangeListener changeListener) {
		ratePreference.setOnPreferenceClickListener(clickListener);
		premiumPreference.setOnPreferenceClickListener(clickListener);
		draughtsPreference.setOnPreferenceClickListener(clickListener);
		sudokuPreference.setOnPreferenceClickListener(clickListener);
		adsPreference.setOnPreferenceChangeListener(changeListener);
	}

	/**
	 * Called when a preference has been clicked.
	 *
	 * @param preference The preference that was clicked.
	 * @return True if the click was handled.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Matches by key rather than by identity; any other key returns false.
		String key = preference.getKey();
		if (key.equals(ratePreference.getKey())) {
			presenter.onRateAppClicked();
		} else if (key.equals(premiumPreference.getKey())) {
			presenter.onResetDataClicked();
		} else if (key.equals(draughtsPreference.getKey())) {
			presenter.onPromoOneClicked();
		} else if (key.equals(sudokuPreference.getKey())) {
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
		return R.color.settings_background;
	}

	@Override
	public void onDestroyView() {
		// Releases the settings component fetched in onActivityCreated before the superclass call.
		injector.clearSettings();
		super.onDestroyView();
	}

	@Override
	public String getToolbarTitle() {
		return getString(R.string.menu_settings);
	}
}
