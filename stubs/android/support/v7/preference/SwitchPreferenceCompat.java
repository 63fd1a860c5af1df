// Stands in for the support library's SwitchPreferenceCompat: a Preference with an on/off switch,
// kept in the default shared preferences. A click turns it when the change listener agrees.
package android.support.v7.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

/**
 * A switch row persisted like the support library's class, but with no public isChecked or
 * setChecked and only the two-argument constructor.
 */
public class SwitchPreferenceCompat extends Preference {

    private boolean checked;

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        Switch widget = new Switch(getContext());
        widget.setId(android.R.id.checkbox);
        // The row takes the clicks.
        widget.setClickable(false);
        widget.setFocusable(false);
        frame.addView(widget);
        frame.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        ((Switch) holder.findViewById(android.R.id.checkbox)).setChecked(checked);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray attributes, int index) {
        return attributes.getBoolean(index, false);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        setChecked(restorePersistedValue ? getPersistedBoolean(checked) : (Boolean) defaultValue);
    }

    @Override
    protected void onClick() {
        boolean newValue = !checked;
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    /**
     * Persists and notifies on every call, even with no change, where the library's class does so
     * only on change.
     */
    private void setChecked(boolean checked) {
        this.checked = checked;
        persistBoolean(checked);
        notifyChanged();
    }
}
