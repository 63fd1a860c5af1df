/*
 * The constructor builds everything in dependency order. Billing comes first because ads, the
 * badge, the navigator and startup all take the purchase manager. Ads also need consent, and the
 * badge needs ads and the network monitor. The getters return these same instances on every call
 * or forward to the application component, and createGameFactory forwards to it for a new factory
 * each time.
 */
package pl.garmerex.chess.di.impl;

import com.android.billingclient.api.BillingClient;

import pl.garmerex.chess.common.Navigator;
import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.common.ads.consent.ConsentManager;
import pl.garmerex.chess.common.ads.factory.DefaultRewardedAdProvider;
import pl.garmerex.chess.common.ads.policy.InterstitialStrategy;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.badge.NotificationBadge;
import pl.garmerex.chess.common.billing.BillingProductMapper;
import pl.garmerex.chess.common.billing.purchase.PurchaseManager;
import pl.garmerex.chess.common.billing.BillingControllerApi;
import pl.garmerex.chess.common.network.NetworkChangeMonitor;
import pl.garmerex.chess.common.network.NetworkMonitor;
import pl.garmerex.chess.common.ratedialogs.RatingDialogController;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.common.sound.SoundPlayer;
import pl.garmerex.chess.common.sound.SummaryPresenter;
import pl.garmerex.chess.di.component.MainComponent;
import pl.garmerex.chess.game.factory.GameFactory;
import pl.garmerex.chess.game.progress.repository.ProgressRepository;
import pl.garmerex.chess.game.save.SaveRepository;
import pl.garmerex.chess.game.stats.LevelStatsStore;
import pl.garmerex.chess.main.MainActivity;
import pl.garmerex.chess.main.MainContract;
import pl.garmerex.chess.main.MainPresenter;
import pl.garmerex.chess.main.StartupHelper;

/**
 * The objects of one MainActivity: billing, consent, ads, the hint badge, the navigator, the
 * sounds and the activity's presenter, over the application's component.
 */
public class MainComponentImpl implements MainComponent {

    private final AppComponentImpl app;
    private final PurchaseManager purchaseManager;
    private final ConsentManager consentManager;
    private final AdManager adManager;
    private final NetworkChangeMonitor networkMonitor;
    private final NotificationBadge badge;
    private final RatingDialogController rating;
    private final Navigator navigator;
    private final SoundPlayer soundPlayer;
    private final MainPresenter mainPresenter;

    /**
     * Each field is assigned before the constructors that take it; moving a use above its
     * assignment would not compile, since blank finals must be definitely assigned first.
     */
    public MainComponentImpl(MainActivity activity, AppComponentImpl app) {
        this.app = app;
        Statistics statistics = app.statistics;
        AnalyticsTracker tracker = app.analyticsTracker;
        // A new BillingClient per activity; the PurchaseManager constructor registers its purchase
        // listener on it, and the mapper is given the activity.
        purchaseManager = new PurchaseManager(activity, new BillingClient(), new BillingProductMapper(activity), statistics, tracker);
        consentManager = new ConsentManager(activity, statistics, tracker);
        // Both the purchase manager and the consent manager must exist before this line, since the
        // ad manager receives them.
        adManager = new AdManager(statistics, tracker, purchaseManager, consentManager,
                new DefaultRewardedAdProvider(activity), new InterstitialStrategy());
        networkMonitor = new NetworkChangeMonitor(activity);
        // The badge combines billing, ads, statistics and network state, so all four are built
        // above it.
        badge = new NotificationBadge(statistics, purchaseManager, adManager, tracker, networkMonitor);
        rating = new RatingDialogController(statistics);
        // The navigator takes the rating controller built on the line before and the application's
        // progress repository.
        navigator = new Navigator(activity, statistics, tracker, adManager, purchaseManager, rating, app.progressRepository);
        // SoundPlayer gets the application's single-thread executor, the same one the RulesFactory
        // instances use.
        soundPlayer = new SoundPlayer(activity, statistics, app.executor);
        // StartupHelper needs the badge and the package manager, which is why this presenter is
        // built last.
        mainPresenter = new MainPresenter(activity, new StartupHelper(purchaseManager, statistics, adManager, tracker,
                activity.getPackageManager(), badge));
    }

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    @Override
    public MainContract.Presenter getMainPresenter() {
        return mainPresenter;
    }

    @Override
    public SummaryPresenter getSoundPlayer() {
        return soundPlayer;
    }

    @Override
    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    /**
     * Forwarded to the application component, so the object outlives this activity's component.
     */
    @Override
    public Statistics getStatistics() {
        return app.statistics;
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return app.analyticsTracker;
    }

    @Override
    public AdManager getAdManager() {
        return adManager;
    }

    @Override
    public PurchaseManager getPurchaseManager() {
        return purchaseManager;
    }

    /**
     * Returns the same object as getPurchaseManager, narrowed to BillingControllerApi.
     */
    @Override
    public BillingControllerApi getBillingController() {
        return purchaseManager;
    }

    @Override
    public NotificationBadge getNotificationBadge() {
        return badge;
    }

    @Override
    public RatingDialogController getRatingDialogController() {
        return rating;
    }

    @Override
    public ConsentManager getConsentManager() {
        return consentManager;
    }

    @Override
    public SaveRepository getClassicSaves() {
        return app.classicSaves;
    }

    @Override
    public SaveRepository getChallengeSaves() {
        return app.challengeSaves;
    }

    @Override
    public LevelStatsStore getLevelStats() {
        return app.levelStats;
    }

    @Override
    public ProgressRepository getProgressRepository() {
        return app.progressRepository;
    }

    /**
     * Not cached: each call asks the application component for a new factory.
     */
    @Override
    public GameFactory createGameFactory() {
        return app.createGameFactory();
    }
}
