// Stands in for the support library's AlertDialog and its Builder: a platform AlertDialog.
package androids.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class b extends AlertDialog {

    protected b(Context context) {
        super(context);
    }

    /** The button for DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. */
    public Button a(int whichButton) {
        return getButton(whichButton);
    }

    public static class a_2 {
        private final Context context;
        private int title;
        private int message;
        private DialogInterface.OnKeyListener keyListener;
        private boolean cancelable = true;
        private int positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private int neutralText;
        private DialogInterface.OnClickListener neutralListener;

        public a_2(Context context) {
            this.context = context;
        }

        /** Title. */
        public a_2 a(int titleRes) {
            title = titleRes;
            return this;
        }

        /** Message. */
        public a_2 b(int messageRes) {
            message = messageRes;
            return this;
        }

        public a_2 a(DialogInterface.OnKeyListener listener) {
            keyListener = listener;
            return this;
        }

        public a_2 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Positive button. */
        public a_2 a(int textRes, DialogInterface.OnClickListener listener) {
            positiveText = textRes;
            positiveListener = listener;
            return this;
        }

        /** Neutral button. */
        public a_2 b(int textRes, DialogInterface.OnClickListener listener) {
            neutralText = textRes;
            neutralListener = listener;
            return this;
        }

        /** Creates the dialog (not shown yet). */
        public b b() {
            b dialog = new b(context);
            if (title != 0) {
                dialog.setTitle(title);
            }
            if (message != 0) {
                dialog.setMessage(context.getText(message));
            }
            if (positiveText != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getText(positiveText), positiveListener);
            }
            if (neutralText != 0) {
                dialog.setButton(BUTTON_NEUTRAL, context.getText(neutralText), neutralListener);
            }
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);
            return dialog;
        }
    }
}
