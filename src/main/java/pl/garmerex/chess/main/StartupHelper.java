package pl.garmerex.chess.main;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.common.ads.listener.ConsentCallback;
import pl.garmerex.chess.common.ads.reward.RewardEvent;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.badge.NotificationBadge;
import pl.garmerex.chess.common.billing.purchase.PurchaseManager;
import pl.garmerex.chess.common.config.ConfigListener;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * Each method forwards exactly one call. Field names do not match the types they hold: adManager
 * holds Statistics, stats the PurchaseManager, progress the AdManager, settings the
 * PackageManager, packageManager the NotificationBadge. Trust the types.
 */
public class StartupHelper {
    private final Statistics adManager;
    private final PurchaseManager stats;//购买
    private final AdManager progress;//广告
    private final PackageManager settings;
    private final NotificationBadge packageManager;//icon
    private final AnalyticsTracker analytics;//统计

    public StartupHelper(PurchaseManager resetOfferVisibility, Statistics saveStatsUseCase, AdManager adDisplayUseCase, AnalyticsTracker syncSettingsUseCase, PackageManager checkFirstLaunchUseCase, NotificationBadge trackStartupUseCase) {
        this.stats = resetOfferVisibility;
        this.adManager = saveStatsUseCase;
        this.progress = adDisplayUseCase;
        this.analytics = syncSettingsUseCase;
        this.settings = checkFirstLaunchUseCase;
        this.packageManager = trackStartupUseCase;
    }

    void startSession() {
        this.stats.start();

    }

    void endSession() {
        this.stats.stop();
    }

    void syncSettings() {
        this.adManager.setScoreListener(ConfigListener.NO_OP);

    }

    void saveStats() {
        this.progress.init();


    }
    void loadAds() {
        this.packageManager.onStart();

    }



    void showAds() {
        this.packageManager.onStop();
    }

    void clearStats() {
        this.progress.release();

    }


    /**
     * Day 0 (installed on the same calendar day) calls markRetention; any later day calls
     * clearRetention. Every failure is logged and then handled like a later day.
     */
    void checkFirstLaunch(){
        try {
            // The package name is fixed. If it is not installed under this name,
            // NameNotFoundException leads to clearRetention.
            PackageInfo packageInfo=this.settings.getPackageInfo("pl.garmerex.chess", 0);
            // firstInstallTime is read by reflection, so an absent or inaccessible field ends in
            // the catch blocks, not in a crash.
            Field firsntime= PackageInfo.class.getField("firstInstallTime");
            int firstTime=daysBetween(firsntime.getLong(packageInfo),System.currentTimeMillis());
            this.analytics.logRetentionDay(firstTime);
            if (firstTime>0){
                this.adManager.clearRetention();
            }else {
                this.adManager.markRetention();
            }
        } catch (PackageManager.NameNotFoundException e) {
            this.analytics.logRetentionError(e.getLocalizedMessage());
            this.adManager.clearRetention();
        } catch (NoSuchFieldException e) {
            this.analytics.logRetentionError(e.getLocalizedMessage());
            this.adManager.clearRetention();
        } catch (IllegalAccessException e) {
            this.analytics.logRetentionError(e.getLocalizedMessage());
            this.adManager.clearRetention();
        }


    }

    /**
     * Counts calendar days in the default time zone. Fields 11–14 (hour of day, minute, second,
     * millisecond) are zeroed first, so 23:30 on one day to 00:10 on the next gives 1, not 0.
     * abs() makes the argument order irrelevant.
     */
    private int daysBetween(long startMillis, long endMillis) {
        Calendar day1 = Calendar.getInstance();
        day1.setTimeInMillis(startMillis);
        Calendar day2 = Calendar.getInstance();
        day2.setTimeInMillis(endMillis);
        day1.set(11, 0);
        day1.set(12, 0);
        day1.set(13, 0);
        day1.set(14, 0);
        day2.set(11, 0);
        day2.set(12, 0);
        day2.set(13, 0);
        day2.set(14, 0);
        long deltaTime = day2.getTimeInMillis() - day1.getTimeInMillis();
        return (int)TimeUnit.DAYS.convert(Math.abs(deltaTime), TimeUnit.MILLISECONDS);
    }

    void trackStartup(){
        this.analytics.logAdBannerClicked();
    }

    void setListener(ConsentCallback mainPresenter) {
        this.progress.setCallback(mainPresenter);
    }

    void pauseGame() {
        this.progress.onAppResumed();

    }

    void resumeGame() {
        this.progress.onAppPaused();

    }

    boolean isStarted() {
        return this.progress.isEnabled();
    }

    RewardEvent getCurrentState() {
        return this.progress.getRewardEvent();
    }

    void restoreState() {
        this.progress.onEnabled();

    }

    void saveState() {
        this.progress.onDisabled();
    }

    void loadAdsFromCache() {
        this.packageManager.updateState();

    }
}
