// Stands in for the consent SDK's ConsentInformation: a service that knows no location, only logs what it is asked.
package com.googl.ads.consent;

import android.util.Log;

public class ConsentInformation {

    /** Whether the user is in the EEA or the location is unknown: it is never known here. */
    public boolean d() {
        Log.d("Consent", "location unknown");
        return true;
    }
}
