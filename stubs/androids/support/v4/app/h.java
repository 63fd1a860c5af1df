// Stands in for the support library's DialogFragment: hands on to the platform's DialogFragment.
package androids.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Shows as a dialog when added without a container (n's transaction a(fragment, tag)); the view
 * from a(LayoutInflater, ViewGroup, Bundle) becomes its content.
 */
public class h extends i {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    /** Create dialog. */
    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** Style (STYLE_NORMAL 0 .. STYLE_NO_INPUT 3) and theme. */
    public void a_(int style, int theme) {
        setStyle(style, theme);
    }

    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void b() {
        dismiss();
    }

    public void c() {
        dismissAllowingStateLoss();
    }
}
