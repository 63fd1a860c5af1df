// Stands in for the support library's PreferenceManager: hands on to the platform's.
package android.support.v7.preference;

import android.content.Context;

public class PreferenceManager {

    /** Writes the xml's default values into the default shared preferences. */
    public static void setDefaultValues(Context context, int preferencesResId, boolean readAgain) {
        android.preference.PreferenceManager.setDefaultValues(context, preferencesResId, readAgain);
    }
}
