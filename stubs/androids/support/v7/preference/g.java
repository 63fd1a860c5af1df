// Stands in for the support library's PreferenceFragmentCompat: platform preferences in a ListView.
package androids.support.v7.preference;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androids.support.v4.app.i;

/**
 * Subclasses add preferences in a(Bundle, String) with e(int). They persist to the default
 * shared preferences; the list is bound when the view is created.
 */
public abstract class g extends i {
    private static final String KEY_PREFERENCES = "android:preferences";
    private static final int FIRST_REQUEST_CODE = 100;
    private PreferenceManager preferenceManager;
    private PreferenceScreen preferenceScreen;

    /** Creates the preferences. */
    public abstract void a(Bundle savedInstanceState, String rootKey);

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        preferenceManager = new PreferenceManager(getActivity(), FIRST_REQUEST_CODE);
        a(savedInstanceState, null);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        if (preferenceScreen != null) {
            preferenceScreen.bind((ListView) view.findViewById(android.R.id.list));
            Bundle state = savedInstanceState == null ? null : savedInstanceState.getBundle(KEY_PREFERENCES);
            if (state != null) {
                preferenceScreen.restoreHierarchyState(state);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (preferenceScreen != null) {
            Bundle state = new Bundle();
            preferenceScreen.saveHierarchyState(state);
            outState.putBundle(KEY_PREFERENCES, state);
        }
    }

    /** Adds the preferences of an xml resource. */
    public void e(int preferencesResId) {
        preferenceScreen = preferenceManager.inflateFromResource(getActivity(), preferencesResId, preferenceScreen);
    }

    /** Finds a preference by key, or null. */
    public Preference a(CharSequence key) {
        return preferenceScreen == null ? null : (Preference) preferenceScreen.findPreference(key);
    }
}
