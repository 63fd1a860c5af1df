/*
 * Pairs what the presenter pushes to the settings screen, the enabled options and whether the two
 * other games are installed, with the clicks, refreshes and analytics toggle the screen reports
 * back.
 */
package pl.garmerex.chess.settings;

/**
 * The settings screen's contract: SettingsFragment is the view, SettingsPresenter the listener.
 */
public interface SettingsContract {

    interface View {

        void setResumeEnabled(boolean enabled);

        void setSyncEnabled(boolean enabled);

        void setDraughtsInstalled(boolean installed);

        void setSudokuInstalled(boolean installed);
    }

    interface Listener {

        void onPromoOneClicked();

        void onPromoTwoClicked();

        void onResetDataClicked();

        void onRateAppClicked();

        void refreshDraughts();

        void refreshSudoku();

        void onAnalyticsChanged(boolean enabled);

        void refreshAll();
    }
}
