/*
 * Runs app-level startup and shutdown for MainActivity through StartupHelper. It also reacts to ad
 * consent changes as the ConsentCallback registered on the ad manager.
 */
package pl.garmerex.chess.main;

import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.common.ads.listener.ConsentCallback;

public class MainPresenter implements ConsentCallback, MainContract.Presenter {
    private final StartupHelper helper;
    private final MainContract.View view;

    public MainPresenter(MainContract.View view, StartupHelper helper) {
        this.view = view;
        this.helper = helper;
    }

    @Override
    public void start() {
        // Ads are initialised first, so the manager has run init before the callback is set and
        // isAdsEnabled is read.
        this.helper.initAds();
        this.helper.startBadge();
        // The callback is registered before isAdsEnabled is read, so a change arriving after this
        // point still reaches onStateChanged.
        this.helper.setListener(this);
        this.helper.startSession();
        this.helper.clearScoreListener();
        this.helper.checkFirstLaunch();
        // Enabled means onAdsEnabled; otherwise onAdsDisabled. onStateChanged repeats this check
        // later.
        if(this.helper.isAdsEnabled()) {
            this.startAds();
        } else {
            this.helper.onAdsDisabled();
        }

    }

    private void startAds() {
        this.helper.onAdsEnabled();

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
        // Stops what start began: the badge, the ads and the purchase session.
        this.helper.stopBadge();
        this.helper.releaseAds();
        this.helper.endSession();
    }

    @Override
    public void onAdClosed() {
        // A closed banner is recorded through logAdBannerClicked.
        this.helper.logAdBannerClicked();

    }

    @Override
    public void onStateChanged(AdManager state) {
        // The badge is refreshed on every state change. Unlike start, the disabled branch here
        // hides progress in the view and does not call onAdsDisabled.
        this.helper.updateBadge();
        if(this.helper.isAdsEnabled()) {
            this.startAds();
        } else {
            this.view.hideProgress();
        }

    }
}
