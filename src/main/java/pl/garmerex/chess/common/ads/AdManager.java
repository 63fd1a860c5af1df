package pl.garmerex.chess.common.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import pl.garmerex.chess.common.ads.consent.ConsentManager;
import pl.garmerex.chess.common.ads.factory.RewardedAdProvider;
import pl.garmerex.chess.common.ads.listener.AdCloseListener;
import pl.garmerex.chess.common.ads.listener.AdLifecycleListener;
import pl.garmerex.chess.common.ads.listener.AdVisibilityListener;
import pl.garmerex.chess.common.ads.listener.ConsentCallback;
import pl.garmerex.chess.common.ads.policy.AdPolicy;
import pl.garmerex.chess.common.ads.reward.RewardEvent;
import pl.garmerex.chess.common.ads.reward.RewardedAdWrapper;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.billing.BillingControllerApi;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * The ad state of one activity: the rewarded ad that earns hints, the ad the policy serves between
 * games, and the consent state kept in Statistics. No ad is requested while the consent dialog is
 * needed (consent state 2); accepting it stores the consent and ads are requested from then on.
 */
public class AdManager implements ConsentManager.Listener {

    private static final int CONSENT_NEEDED = 2;
    private static final int CONSENT_PERSONALIZED = 5;

    /**
     * Read by AdManagerListener.
     */
    final AnalyticsTracker analyticsTracker;
    final List<AdVisibilityListener> visibilityListeners = new ArrayList<>();

    private final Statistics statistics;
    private final BillingControllerApi billing;
    private final ConsentManager consentManager;
    private final AdPolicy policy;
    private final RewardedAdWrapper rewardedAd;
    private final InterstitialAd interstitialAd = new InterstitialAd();
    private final InterstitialAd bannerAd = new InterstitialAd();
    private AdLifecycleListener lifecycleListener = AdLifecycleListener.NO_OP;
    private AdCloseListener closeListener = AdCloseListener.NO_OP;
    private ConsentCallback callback = ConsentCallback.NO_OP;
    /**
     * Null until ads are enabled; without it nothing is requested.
     */
    private AdRequest adRequest;
    private boolean rewardedAdWanted;
    private boolean rewarded;
    private RewardEvent rewardEvent;

    public AdManager(Statistics statistics, AnalyticsTracker analyticsTracker, BillingControllerApi billing,
                     ConsentManager consentManager, RewardedAdProvider rewardedAdProvider, AdPolicy policy) {
        this.statistics = statistics;
        this.analyticsTracker = analyticsTracker;
        this.billing = billing;
        this.consentManager = consentManager;
        this.policy = policy;
        this.rewardedAd = rewardedAdProvider.create();
    }

    /**
     * Starts listening to the ads and to the consent.
     */
    public void init() {
        rewardedAd.setRewardListener(new AdManagerListener(this) {
            @Override
            public void onRewarded() {
                grantReward();
            }

            @Override
            public void onAdClosed() {
                // Only an ad watched to the end is reported closed, so closing early earns nothing.
                if (rewarded) {
                    rewarded = false;
                    closeListener.onClosed();
                }
            }
        });
        InterstitialAd ad = policy.getAd(this);
        if (ad != null) {
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    policy.onAdHidden(AdManager.this);
                    lifecycleListener.onStart();
                }
            });
        }
        consentManager.setListener(this);
        consentManager.start();
    }

    public void release() {
        rewardedAd.destroy();
    }

    public void onAppResumed() {
        rewardedAd.resume();
    }

    public void onAppPaused() {
        rewardedAd.pause();
    }

    /**
     * Ads may be requested: the consent dialog is not needed.
     */
    public boolean isEnabled() {
        return !isConsentNeeded();
    }

    /**
     * Ads become enabled once; the rewarded ad is loaded if one was asked for meanwhile.
     */
    public void onEnabled() {
        if (adRequest != null) {
            return;
        }
        adRequest = new AdRequest();
        reloadAd();
        if (rewardedAdWanted) {
            rewardedAd.loadAd(this);
        }
    }

    public void onDisabled() {
        adRequest = null;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    /**
     * The callback is told the current state at once, and again on every consent change.
     */
    public void setCallback(ConsentCallback callback) {
        this.callback = callback == null ? ConsentCallback.NO_OP : callback;
        this.callback.onStateChanged(this);
    }

    @Override
    public void onConsentUpdated(ConsentManager consentManager) {
        callback.onStateChanged(this);
    }

    /**
     * The consent dialog was accepted: the consent is stored, and the callback goes on to enable
     * the ads.
     */
    public void acceptConsent() {
        statistics.setAdsConsentStatus(CONSENT_PERSONALIZED);
        callback.onStateChanged(this);
    }

    /**
     * The consent dialog is needed.
     */
    public boolean isConsentNeeded() {
        return statistics.getAdsConsentStatus() == CONSENT_NEEDED;
    }

    /**
     * Ads between games are allowed now: consent resolved and the user not premium.
     */
    public boolean isGameAdAllowed() {
        return isEnabled() && !billing.getEntitlements().isPremium();
    }

    /**
     * The ad between games is loaded.
     */
    public boolean isGameAdLoaded() {
        InterstitialAd ad = policy.getAd(this);
        return ad != null && ad.isLoaded();
    }

    /**
     * Shows the ad between games; the policy loads the next.
     */
    public void showGameAd() {
        InterstitialAd ad = policy.getAd(this);
        if (ad != null && ad.isLoaded()) {
            ad.show();
            policy.onAdShown(this);
        }
    }

    public void reloadAd() {
        InterstitialAd ad = policy.getAd(this);
        if (ad != null && adRequest != null && !ad.isLoaded()) {
            ad.loadAd(adRequest);
        }
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public InterstitialAd getBannerAd() {
        return bannerAd;
    }

    /**
     * Preloads a rewarded ad, or asks for one once ads are enabled.
     */
    public void loadRewardedAd() {
        rewardedAdWanted = true;
        rewardedAd.loadAd(this);
    }

    public boolean isAdAvailable() {
        return rewardedAd.isLoaded();
    }

    /**
     * Shows the rewarded ad if one is loaded.
     */
    public void showRewardedAd() {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    /**
     * The last rewarded ad watched to the end; null if none was.
     */
    public RewardEvent getRewardEvent() {
        return rewardEvent;
    }

    /**
     * Null detaches the listener.
     */
    public void addListener(AdLifecycleListener listener) {
        lifecycleListener = listener == null ? AdLifecycleListener.NO_OP : listener;
    }

    public void addCloseListener(AdCloseListener listener) {
        closeListener = listener == null ? AdCloseListener.NO_OP : listener;
    }

    public void addListener(AdVisibilityListener listener) {
        if (!visibilityListeners.contains(listener)) {
            visibilityListeners.add(listener);
        }
    }

    public void removeListener(AdVisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    /**
     * A rewarded ad watched to the end adds the config's hint count.
     */
    private void grantReward() {
        rewarded = true;
        rewardEvent = new RewardEvent();
        analyticsTracker.logAdRewardedReward();
        if (!statistics.setUserHints(statistics.getUserHints() + statistics.getGameLevelLimit())) {
            analyticsTracker.logSaveUserHintsError();
        }
    }
}
