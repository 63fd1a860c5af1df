/*
 * Shows a blocking consent prompt that the user can leave only by accepting or by leaving the
 * activity. It cannot be cancelled or dismissed by touching outside, and the back key finishes the
 * activity instead. Accepting passes the source string given to newInstance to the parent
 * GameScreen's acceptConsent. The neutral button, rewired in onShow, opens the consent terms
 * without closing the dialog.
 */
package pl.garmerex.chess.common.ads.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.common.settings.ConsentLinkOpener;
import pl.garmerex.chess.game.GameCallbacks;

public class ConsentDialog extends DialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener, DialogInterface.OnShowListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The themed wrapper makes the builder use the chess alert-dialog style rather than the
        // activity theme.
        Context context = new ContextThemeWrapper(getActivity(), R.style.ChessAlertDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setOnKeyListener(this)
                .setCancelable(false)
                .setPositiveButton(R.string.accept, this)
                .setNeutralButton(R.string.terms_and_privacy, this);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView message = view.findViewById(R.id.message);
        // The message view may be absent, so the size of 14 sp is set only when it is found;
        // onShow does the same on the dialog's own message view.
        if (message != null) {
            message.setTextSize(14.0f);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts here, because onShow takes over the neutral click. The
        // arguments exist only when the dialog was built by newInstance.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Bundle bundle = getArguments();
            String source = bundle.getString("key_source");
            ((GameCallbacks.GameScreen) getParentFragment()).acceptConsent(source);
        }
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        TextView message = alertDialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextSize(14.0f);
        }
        Button neutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // Setting the listener on the Button itself replaces the dialog's own click handler, so
        // the dialog stays open while the terms page opens.
        neutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConsentLinkOpener.openConsentUrl(getActivity());
            }
        });
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Backing out of the consent dialog closes the whole activity
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Reacting only to ACTION_UP runs finish once per press. The key-down event returns
            // false, and because the dialog is not cancelable it does not dismiss the dialog.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return true;
        }
        return false;
    }

    public static ConsentDialog newInstance(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("key_source", source);
        ConsentDialog dialog = new ConsentDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

}
