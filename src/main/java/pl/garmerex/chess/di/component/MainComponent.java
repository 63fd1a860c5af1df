/*
 * Getters the screens' registries call to wire presenters. In MainComponentImpl every getter
 * returns the same instance on each call, and only createGameFactory builds a new object.
 */
package pl.garmerex.chess.di.component;

import pl.garmerex.chess.common.Navigator;
import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.common.ads.consent.ConsentManager;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.badge.NotificationBadge;
import pl.garmerex.chess.common.billing.purchase.PurchaseManager;
import pl.garmerex.chess.common.billing.BillingControllerApi;
import pl.garmerex.chess.common.network.NetworkMonitor;
import pl.garmerex.chess.common.ratedialogs.RatingDialogController;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.common.sound.SummaryPresenter;
import pl.garmerex.chess.game.factory.GameFactory;
import pl.garmerex.chess.game.progress.repository.ProgressRepository;
import pl.garmerex.chess.game.save.SaveRepository;
import pl.garmerex.chess.game.stats.LevelStatsStore;
import pl.garmerex.chess.main.MainContract;

/**
 * The objects MainActivity and its screens share; MainComponentImpl creates them for one activity.
 */
public interface MainComponent {

    Navigator getNavigator();

    MainContract.Presenter getMainPresenter();

    SummaryPresenter getSoundPlayer();

    NetworkMonitor getNetworkMonitor();

    /**
     * In MainComponentImpl, statistics, analytics, the saves, level stats and progress come from
     * the application component, so they outlive this component.
     */
    Statistics getStatistics();

    AnalyticsTracker getAnalyticsTracker();

    AdManager getAdManager();

    /**
     * In MainComponentImpl this and getBillingController return one PurchaseManager;
     * getBillingController exposes it only through BillingControllerApi.
     */
    PurchaseManager getPurchaseManager();

    BillingControllerApi getBillingController();

    NotificationBadge getNotificationBadge();

    RatingDialogController getRatingDialogController();

    ConsentManager getConsentManager();

    SaveRepository getClassicSaves();

    SaveRepository getChallengeSaves();

    LevelStatsStore getLevelStats();

    ProgressRepository getProgressRepository();

    /**
     * A factory of its own for each game screen: the games it creates share its rules engine.
     */
    GameFactory createGameFactory();
}
