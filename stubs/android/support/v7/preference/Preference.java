// Stands in for the support library's Preference: the platform android.preference.Preference.
package android.support.v7.preference;

import android.content.Context;
import android.preference.PreferenceGroup;
import android.util.AttributeSet;
import android.view.View;

/**
 * The platform's onBindView hands on to onBindViewHolder. In preference xml, write this class's full
 * name for a preference the code finds with PreferenceFragmentCompat.findPreference.
 */
public class Preference extends android.preference.Preference {

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    /** The group a hidden preference left, to go back to when shown. */
    private PreferenceGroup hiddenFrom;

    public Preference(Context context) {
        super(context);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        onBindViewHolder(new PreferenceViewHolder(view));
    }

    /** Binds the row's views. */
    public void onBindViewHolder(PreferenceViewHolder holder) {
    }

    /** Click listener, or null for none. */
    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        android.preference.Preference.OnPreferenceClickListener platformListener = listener == null ? null
                : preference -> listener.onPreferenceClick(this);
        setOnPreferenceClickListener(platformListener);
    }

    /** Change listener, or null for none. */
    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        android.preference.Preference.OnPreferenceChangeListener platformListener = listener == null ? null
                : (preference, newValue) -> listener.onPreferenceChange(this, newValue);
        setOnPreferenceChangeListener(platformListener);
    }

    /** Shows the row, or hides it by taking it out of its group until it is shown again. */
    public void setVisible(boolean visible) {
        if (!visible && getParent() != null) {
            hiddenFrom = getParent();
            hiddenFrom.removePreference(this);
        } else if (visible && hiddenFrom != null) {
            hiddenFrom.addPreference(this);
            hiddenFrom = null;
        }
    }
}
