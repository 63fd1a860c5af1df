/*
 * Non-cancelable exit confirmation. The positive button, labelled no, only closes the dialog; the
 * negative button, labelled yes, finishes the hosting activity.
 */
package pl.garmerex.chess.common.dialog.quit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pl.garmerex.chess.common.dialog.ChoiceDialog;

public class QuitDialog extends ChoiceDialog {

    public static QuitDialog newInstance() {
        QuitDialog dialog = new QuitDialog();
        // Set at creation, so back or an outside tap cannot dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView titleView = inflateTitle();
        titleView.setText(com.aardingw.chess.queen.R.string.quit_dialog_title);

        TextView descriptionView = inflateDescription();
        descriptionView.setText(com.aardingw.chess.queen.R.string.quit_dialog_description);

        // The no label goes on the positive button and yes on the negative one, matching the
        // handlers below.
        positiveButton.setText(com.aardingw.chess.queen.R.string.no);
        negativeButton.setText(com.aardingw.chess.queen.R.string.yes);
    }

    @Override
    protected void onPositiveClick(View view) {
        super.onPositiveClick(view);
    }

    @Override
    protected void onNegativeClick(View view) {
        super.onNegativeClick(view);
        // getActivity returns null once the dialog is detached, so finishing is skipped in that
        // case.
        Activity parentActivity = getActivity();
        if (parentActivity != null) {
            parentActivity.finish();
        }
    }
}
