// Stands in for the consent SDK's ConsentInformation: a consent service with nothing stored that
// knows no location. It answers every request UNKNOWN on the main thread and logs what it is asked.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class ConsentInformation {

    private final Handler handler;

    public ConsentInformation(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Asks for the user's consent status (the SDK's form takes the publisher ids first); nothing
     * is stored, so the listener hears UNKNOWN.
     */
    public void requestConsentInfoUpdate(final ConsentInfoUpdateListener listener) {
        Log.d("Consent", "status asked: nothing stored");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
            }
        });
    }

    /** Whether the user is in the EEA or the location is unknown: it is never known here. */
    public boolean isRequestLocationInEeaOrUnknown() {
        Log.d("Consent", "location unknown");
        return true;
    }
}
