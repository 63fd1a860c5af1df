/*
 * Runs the hint badge as a state machine: the current BadgeState handles actions, labels and
 * lifecycle calls, and most states call back into updateState, which picks the next state from
 * subscription status and the stored hint count. Hosts pair onStart with onStop to register and
 * unregister for connectivity and ad-visibility events, and those events drive ad preloading and
 * state updates.
 */
package pl.garmerex.chess.common.badge;

import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.common.ads.listener.AdVisibilityListener;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.badge.state.AcknowledgeState;
import pl.garmerex.chess.common.badge.state.BadgeState;
import pl.garmerex.chess.common.badge.state.CountState;
import pl.garmerex.chess.common.badge.state.HiddenState;
import pl.garmerex.chess.common.badge.state.IdleState;
import pl.garmerex.chess.common.badge.state.PlusState;
import pl.garmerex.chess.common.billing.BillingControllerApi;
import pl.garmerex.chess.common.billing.entitlements.Entitlements;
import pl.garmerex.chess.common.network.NetworkMonitor;
import pl.garmerex.chess.common.settings.Statistics;

public class NotificationBadge implements AdVisibilityListener, NetworkMonitor.ConnectivityListener {

    private final Statistics statistics;
    private final BillingControllerApi billing;
    private final AdManager adManager;
    private final AnalyticsTracker tracker;
    private final NetworkMonitor networkMonitor;
    /**
     * Starts idle until onGameEvent reaches its onEnter and updateState picks a real state.
     */
    private BadgeState state = new IdleState();
    /**
     * Never null: addObserver maps null to NO_OP, so setState can notify without checks.
     */
    private BadgeObserver observer = BadgeObserver.NO_OP;

    public NotificationBadge(Statistics statistics, BillingControllerApi billing,
                             AdManager adManager, AnalyticsTracker tracker, NetworkMonitor networkMonitor) {
        this.statistics = statistics;
        this.billing = billing;
        this.adManager = adManager;
        this.tracker = tracker;
        this.networkMonitor = networkMonitor;
    }

    public void onStart() {
        networkMonitor.addListener(this);
        addAdVisibilityListener(this);
    }

    public void onStop() {
        networkMonitor.removeListener(this);
        removeAdVisibilityListener(this);
    }

    public void addAdVisibilityListener(AdVisibilityListener listener) {
        adManager.addListener(listener);
    }

    public void removeAdVisibilityListener(AdVisibilityListener listener) {
        adManager.removeListener(listener);
    }

    public void performAction(ActionListener listener) {
        state.performAction(this, listener);
    }

    public void onResume() {
        state.onResume(this);
    }

    /**
     * Hands over to the current state's onEnter, which re-runs updateState in the idle, plus,
     * acknowledge and count states.
     */
    public void onGameEvent(Entitlements entitlements) {
        state.onEnter(this);
    }

    public String getLabel() {
        return state.getLabel(this);
    }

    /**
     * Pausing in the count state calls onCounterChanged, which reselects the state from the new
     * hint count.
     */
    public void onPause() {
        state.onExit(this);
    }

    /**
     * With 0 hints it returns before logging, so the count stays at zero; with 3 hints, one action
     * is logged and the count becomes 2.
     */
    public void acknowledge() {
        int hints = statistics.getUserHints();
        if (hints == 0) return;
        tracker.logActionHint();
        statistics.setUserHints(hints - 1);
    }

    public void onBadgeCleared() {
        statistics.resetUserHints();
        updateState();
    }

    /**
     * Subscribers get no text; otherwise a count of 7 gives "7", and 100 or more gives "99+".
     */
    public String getBadgeText() {
        if (billing.getEntitlements().isSubscribed()) {
            return "";
        }
        int count = statistics.getUserHints();
        return count >= 100 ? "99+" : String.valueOf(count);
    }

    public void showRewardedAd() {
        adManager.showRewardedAd();
    }

    /**
     * A subscription hides the badge whatever the count. Otherwise 0 hints gives plus, and 1 or 2
     * give acknowledge, both preloading a rewarded ad; 3 or more also give acknowledge but load no
     * ad.
     */
    public void updateState() {
        int hints = statistics.getUserHints();
        if (billing.getEntitlements().isSubscribed()) {
            setState(new HiddenState());
        } else if (hints == 0) {
            adManager.loadRewardedAd();
            setState(new PlusState());
        } else if (hints <= 2) {
            adManager.loadRewardedAd();
            setState(new AcknowledgeState());
        } else {
            setState(new AcknowledgeState());
        }
    }

    public void showCountState() {
        setState(new CountState());
    }

    public void onCounterChanged() {
        updateState();
    }

    public boolean isRewardedAdAvailable() {
        return adManager.isAdAvailable();
    }

    /**
     * Each state's equals compares by class, so reapplying the same kind of state keeps the
     * current instance and sends no notification.
     */
    private void setState(BadgeState state) {
        if (!this.state.equals(state)) {
            this.state = state;
            observer.onBadgeChanged(this);
        }
    }

    public void addObserver(BadgeObserver observer) {
        this.observer = observer == null ? BadgeObserver.NO_OP : observer;
    }

    @Override
    public void onShown() {
        updateState();
    }

    @Override
    public void onHidden() {
    }

    /**
     * Reconnecting preloads a rewarded ad at 2 hints or fewer, the same threshold updateState
     * uses.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            if (statistics.getUserHints() <= 2) {
                adManager.loadRewardedAd();
            }
        }
    }
}
