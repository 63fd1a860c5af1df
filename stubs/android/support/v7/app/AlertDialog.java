// Stands in for the support library's AlertDialog and its Builder: a platform AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int title;
        private int message;
        private DialogInterface.OnKeyListener keyListener;
        private boolean cancelable = true;
        private int positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private int neutralText;
        private DialogInterface.OnClickListener neutralListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes) {
            title = titleRes;
            return this;
        }

        public Builder setMessage(int messageRes) {
            message = messageRes;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            keyListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            positiveText = textRes;
            positiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textRes, DialogInterface.OnClickListener listener) {
            neutralText = textRes;
            neutralListener = listener;
            return this;
        }

        /** Creates the dialog (not shown yet). */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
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
            // Unlike the support library's Builder.create, which also calls
            // setCanceledOnTouchOutside(true) on a cancelable dialog, this stub sets only
            // setCancelable.
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);
            return dialog;
        }
    }
}
