// Stands in for the support library's Preference: the platform android.preference.Preference.
package androids.support.v7.preference;

import android.content.Context;
import android.os.Parcelable;
import android.preference.PreferenceGroup;
import android.util.AttributeSet;
import android.view.View;

/**
 * The platform calls onBindView, onSetInitialValue, onSaveInstanceState and onRestoreInstanceState,
 * which hand on to a(l), a(boolean, Object), d() and a(Parcelable). In preference xml, write this
 * class's full name for a preference the code finds with g.a(CharSequence).
 */
public class Preference extends android.preference.Preference {

    /** Change listener. */
    public interface c {
        boolean a(Preference preference, Object newValue);
    }

    /** Click listener. */
    public interface d {
        boolean a(Preference preference);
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
        a(new l(view));
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        a(restorePersistedValue, defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return d();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        a(state);
    }

    /** Binds the row's views. */
    public void a(l holder) {
    }

    /** Initial value: the persisted one, or the default. */
    protected void a(boolean restorePersistedValue, Object defaultValue) {
    }

    /** Saves instance state. */
    protected Parcelable d() {
        return super.onSaveInstanceState();
    }

    /** Restores instance state. */
    protected void a(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public String C() {
        return getKey();
    }

    public boolean E() {
        return isPersistent();
    }

    protected boolean f(int value) {
        return persistInt(value);
    }

    protected int g(int defaultValue) {
        return getPersistedInt(defaultValue);
    }

    /** Layout of the row. */
    public void b(int layoutResId) {
        setLayoutResource(layoutResId);
    }

    /** Whether the row itself can be selected and clicked (its child views handle their own clicks). */
    public void a(boolean selectable) {
        setSelectable(selectable);
    }

    /** Click listener, or null for none. */
    public void a(d listener) {
        setOnPreferenceClickListener(listener == null ? null : preference -> listener.a(this));
    }

    /** Change listener, or null for none. */
    public void a(c listener) {
        setOnPreferenceChangeListener(listener == null ? null
                : (preference, newValue) -> listener.a(this, newValue));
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
