// Stands in for the support library's PreferenceManager: hands on to the platform's.
package androids.support.v7.preference;

import android.content.Context;
import android.preference.PreferenceManager;

public class j {

    /** Writes the xml's default values into the default shared preferences. */
    public static void a(Context context, int preferencesResId, boolean readAgain) {
        PreferenceManager.setDefaultValues(context, preferencesResId, readAgain);
    }
}
