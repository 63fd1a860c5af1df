// Stands in for the support library's DialogFragment: its host shows it as a platform dialog.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Shows as a dialog when added without a container (FragmentTransaction.add(fragment, tag)); the
 * view from onCreateView becomes its content.
 */
public class DialogFragment extends Fragment
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NO_FRAME = android.app.DialogFragment.STYLE_NO_FRAME;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return host.createPlatformDialog(savedInstanceState);
    }

    /** Style (such as STYLE_NO_FRAME) and theme. */
    public void setStyle(int style, int theme) {
        host.setStyle(style, theme);
    }

    public void setCancelable(boolean cancelable) {
        host.setCancelable(cancelable);
    }

    public Dialog getDialog() {
        return host.getDialog();
    }

    public void dismiss() {
        host.dismiss();
    }

    public void dismissAllowingStateLoss() {
        host.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.cancelled(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.dismissed(dialog);
    }
}
