// Stands in for the support library's PreferenceFragmentCompat: platform preferences in a ListView.
package android.support.v7.preference;

import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import android.support.v4.app.Fragment;

/**
 * Subclasses add preferences in onCreatePreferences with addPreferencesFromResource. They persist
 * to the default shared preferences; the list is bound when the view is created.
 */
public abstract class PreferenceFragmentCompat extends Fragment {
    private static final String KEY_PREFERENCES = "android:preferences";
    private static final int FIRST_REQUEST_CODE = 100;
    private android.preference.PreferenceManager preferenceManager;
    private PreferenceScreen preferenceScreen;

    /** Creates the preferences. */
    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new android.preference.PreferenceManager(getActivity(), FIRST_REQUEST_CODE);
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
    public void addPreferencesFromResource(int preferencesResId) {
        preferenceScreen = preferenceManager.inflateFromResource(getActivity(), preferencesResId, preferenceScreen);
    }

    /** Finds a preference by key, or null. */
    public Preference findPreference(CharSequence key) {
        return preferenceScreen == null ? null : (Preference) preferenceScreen.findPreference(key);
    }
}
