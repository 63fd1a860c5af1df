// Stands in for the consent SDK's ConsentInformation: a consent service with nothing stored that
// knows no location. It answers every request UNKNOWN on the main thread and logs what it is asked.
package com.googl.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class ConsentInformation {

    private final Handler handler;

    public ConsentInformation(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /** Asks for the user's consent status; nothing is stored, so the listener hears UNKNOWN. */
    public void a(final ConsentInfoUpdateListener listener) {
        Log.d("Consent", "status asked: nothing stored");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
            }
        });
    }

    /** Whether the user is in the EEA or the location is unknown: it is never known here. */
    public boolean d() {
        Log.d("Consent", "location unknown");
        return true;
    }
}
