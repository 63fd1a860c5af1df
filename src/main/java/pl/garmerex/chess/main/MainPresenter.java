package pl.garmerex.chess.main;

import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.common.ads.listener.ConsentCallback;

/**
 * Runs the app's startup and shutdown through StartupHelper, and re-checks the ad state whenever
 * ConsentCallback reports a change.
 */
public class MainPresenter implements ConsentCallback, MainContract.Presenter {
    private final StartupHelper helper;
    private final MainContract.View view;

    public MainPresenter(MainContract.View view, StartupHelper helper) {
        this.view = view;
        this.helper = helper;
    }

    @Override
    public void start() {
        this.helper.saveStats();
        this.helper.loadAds();
        // The callback is registered before isStarted is read, so a change arriving after this
        // point still reaches onStateChanged.
        this.helper.setListener(this);
        this.helper.startSession();
        this.helper.syncSettings();
        this.helper.checkFirstLaunch();
        // Enabled means restoreState; otherwise saveState. onStateChanged repeats this check
        // later.
        if(this.helper.isStarted()) {
            this.showMenuScreen();
        } else {
            this.helper.saveState();
        }

    }

    private void showMenuScreen() {
        this.helper.restoreState();

    }

    @Override
    public void resume() {
        this.helper.onAppResumed();

    }

    @Override
    public void pause() {
        this.helper.onAppPaused();

    }

    @Override
    public void destroy() {
        this.helper.showAds();
        this.helper.clearStats();
        this.helper.endSession();
    }

    @Override
    public void onAdClosed() {
        this.helper.trackStartup();

    }

    @Override
    public void onStateChanged(AdManager state) {
        this.helper.loadAdsFromCache();
        if(this.helper.isStarted()) {
            this.showMenuScreen();
        } else {
            this.view.hideProgress();
        }

    }
}
