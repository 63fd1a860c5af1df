/*
 * Tracks the user's ad consent as a number stored in Statistics, using the consent SDK's
 * ConsentInformation. start and setPersonalized(true) ask the service for the status. The answer
 * comes back through ConsentUpdateCallback into handleStatus, which maps it to a number, stores it
 * and notifies the listener. setPersonalized(false) records the non-personalized answer directly,
 * without asking the service.
 */
package pl.garmerex.chess.common.ads.consent;

import android.content.Context;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.settings.Statistics;

public class ConsentManager {

    public interface Listener {
        void onConsentUpdated(ConsentManager consentManager);
    }

    private final Statistics statistics;
    final AnalyticsTracker tracker;
    /**
     * Must be set before any status arrives, because setStatus calls it on every stored change.
     */
    private Listener listener;
    private ConsentInformation consentInfo;

    public ConsentManager(Context context, Statistics statistics, AnalyticsTracker tracker) {
        this.consentInfo = new ConsentInformation(context);
        this.statistics = statistics;
        this.tracker = tracker;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Asks the consent service for the status, unless the user has answered already (4 or 5).
     */
    public void start() {
        // States 2 and 3, and any lower value, mean there is no answer yet, so they trigger a new
        // request.
        if (getConsentState() < 4) {
            requestConsentStatus();
        }
    }

    public void setPersonalized(boolean isPersonalized) {
        if (isPersonalized) {
            // Choosing personalized does not store 5 directly: the stored state follows whatever
            // status the service then reports.
            requestConsentStatus();
        } else {
            setNonPersonalized();
        }
    }

    private void requestConsentStatus() {
        consentInfo.requestConsentInfoUpdate(new ConsentUpdateCallback(this));
    }

    private void setNonPersonalized() {
        handleStatus(ConsentStatus.NON_PERSONALIZED, tracker);
    }

    public void reset() {
    }

    /**
     * UNKNOWN splits into 2 or 3 by consentInfo.isRequestLocationInEeaOrUnknown(), each logged to analytics. NON_PERSONALIZED is
     * 4 and PERSONALIZED is 5. Any other status leaves the stored state untouched.
     */
    void handleStatus(ConsentStatus consentStatus, AnalyticsTracker tracker) {
        switch (consentStatus) {
            case UNKNOWN:
                if (consentInfo.isRequestLocationInEeaOrUnknown()) {
                    setStatus(2);
                    tracker.logConsentNeeded();
                } else {
                    setStatus(3);
                    tracker.logConsentNotNeeded();
                }
                break;
            case NON_PERSONALIZED:
                setStatus(4);
                break;
            case PERSONALIZED:
                setStatus(5);
                break;
        }
    }

    public int getConsentState() {
        return statistics.getAdsConsentStatus();
    }

    private void setStatus(int status) {
        // The state is stored before the listener runs, so getConsentState called inside
        // onConsentUpdated already returns the new value.
        statistics.setAdsConsentStatus(status);
        listener.onConsentUpdated(this);
    }

}
