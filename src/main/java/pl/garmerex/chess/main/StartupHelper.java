/*
 * Gathers the startup collaborators that MainPresenter needs and exposes them as package-private
 * calls: the purchase session, ad manager state and lifecycle, the notification badge and
 * analytics. checkFirstLaunch has logic of its own: it measures calendar days since install
 * through daysBetween and records retention in both Statistics and analytics.
 */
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
 * Each method forwards exactly one call.
 */
public class StartupHelper {
    private final Statistics statistics;
    private final PurchaseManager purchaseManager;//购买
    private final AdManager adManager;//广告
    /**
     * Read only by checkFirstLaunch, to get the install time.
     */
    private final PackageManager packageManager;
    private final NotificationBadge badge;//icon
    private final AnalyticsTracker analytics;//统计

    public StartupHelper(PurchaseManager purchaseManager, Statistics statistics, AdManager adManager, AnalyticsTracker analytics, PackageManager packageManager, NotificationBadge badge) {
        this.purchaseManager = purchaseManager;
        this.statistics = statistics;
        this.adManager = adManager;
        this.analytics = analytics;
        this.packageManager = packageManager;
        this.badge = badge;
    }

    void startSession() {
        this.purchaseManager.start();

    }

    void endSession() {
        this.purchaseManager.stop();
    }

    void clearScoreListener() {
        this.statistics.setScoreListener(ConfigListener.NO_OP);

    }

    void initAds() {
        this.adManager.init();


    }
    void startBadge() {
        this.badge.onStart();

    }



    void stopBadge() {
        this.badge.onStop();
    }

    void releaseAds() {
        this.adManager.release();

    }


    void checkFirstLaunch(){
        try {
            // Looks up the literal package name "pl.garmerex.chess" with no flags. If no package
            // by that name is installed, NameNotFoundException takes the error path.
            PackageInfo packageInfo=this.packageManager.getPackageInfo("pl.garmerex.chess", 0);
            // firstInstallTime is a public field of PackageInfo, so getField finds it; its value
            // is read through reflection.
            Field firsntime= PackageInfo.class.getField("firstInstallTime");
            // Calendar days from install to now. Example: installed today gives 0 and
            // markRetention; installed at 23:30 yesterday and launched at 00:10 gives 1 and
            // clearRetention.
            int firstTime=daysBetween(firsntime.getLong(packageInfo),System.currentTimeMillis());
            // The day count is logged on every successful lookup, whatever its value.
            this.analytics.logRetentionDay(firstTime);
            if (firstTime>0){
                this.statistics.clearRetention();
            }else {
                this.statistics.markRetention();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Each of the three failures logs its message and clears retention, the same outcome
            // as a launch on a later day.
            this.analytics.logRetentionError(e.getLocalizedMessage());
            this.statistics.clearRetention();
        } catch (NoSuchFieldException e) {
            this.analytics.logRetentionError(e.getLocalizedMessage());
            this.statistics.clearRetention();
        } catch (IllegalAccessException e) {
            this.analytics.logRetentionError(e.getLocalizedMessage());
            this.statistics.clearRetention();
        }


    }

    /**
     * Counts calendar days in the default time zone. Hour of day, minute, second and
     * millisecond are zeroed first, so 23:30 on one day to 00:10 on the next gives 1, not 0.
     * abs() makes the argument order irrelevant.
     */
    private int daysBetween(long startMillis, long endMillis) {
        // Calendar.getInstance uses the default time zone, so the zeroing below lands on local
        // midnight.
        Calendar day1 = Calendar.getInstance();
        day1.setTimeInMillis(startMillis);
        Calendar day2 = Calendar.getInstance();
        day2.setTimeInMillis(endMillis);
        day1.set(Calendar.HOUR_OF_DAY, 0);
        day1.set(Calendar.MINUTE, 0);
        day1.set(Calendar.SECOND, 0);
        day1.set(Calendar.MILLISECOND, 0);
        day2.set(Calendar.HOUR_OF_DAY, 0);
        day2.set(Calendar.MINUTE, 0);
        day2.set(Calendar.SECOND, 0);
        day2.set(Calendar.MILLISECOND, 0);
        // Both values are local midnights now. Example: 23:30 on one day and 10:00 two days later
        // become midnights 48 hours apart.
        long deltaTime = day2.getTimeInMillis() - day1.getTimeInMillis();
        // TimeUnit.DAYS.convert truncates, so 48 hours gives 2.
        return (int)TimeUnit.DAYS.convert(Math.abs(deltaTime), TimeUnit.MILLISECONDS);
    }

    void logAdBannerClicked(){
        this.analytics.logAdBannerClicked();
    }

    void setListener(ConsentCallback mainPresenter) {
        // Registers the presenter as the ad manager's ConsentCallback; onStateChanged is called
        // through it.
        this.adManager.setCallback(mainPresenter);
    }

    void onAppResumed() {
        this.adManager.onAppResumed();

    }

    void onAppPaused() {
        this.adManager.onAppPaused();

    }

    boolean isAdsEnabled() {
        return this.adManager.isEnabled();
    }

    RewardEvent getRewardEvent() {
        return this.adManager.getRewardEvent();
    }

    void onAdsEnabled() {
        this.adManager.onEnabled();

    }

    void onAdsDisabled() {
        this.adManager.onDisabled();
    }

    void updateBadge() {
        this.badge.updateState();

    }
}
