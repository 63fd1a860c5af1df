/*
 * Relays the consent service's asynchronous answer to ConsentManager.handleStatus, using the
 * manager's own tracker.
 */
package pl.garmerex.chess.common.ads.consent;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateCallback implements ConsentInfoUpdateListener {

    final ConsentManager consentManager;

    ConsentUpdateCallback(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
       consentManager.handleStatus(consentStatus, consentManager.tracker);
    }

    public void onFailedToUpdateConsentInfo(String reason) {
        // A failed update is only logged, and the stored consent state and the listener are left
        // untouched.
        consentManager.tracker.logConsentFailed();
    }
}
