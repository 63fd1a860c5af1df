/*
 * Shows a premium-purchase offer as a two-button choice dialog and reports the answer to the
 * parent game screen once the dialog closes. The button handlers only record the answer in
 * purchased. onDismiss reads it and asks the parent, which must implement
 * GameCallbacks.GameScreen, to show either the buy action or the cancel action.
 */
package pl.garmerex.chess.common.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.common.dialog.ChoiceDialog;
import pl.garmerex.chess.common.dialog.action.DialogAction;
import pl.garmerex.chess.game.GameCallbacks;

public class PremiumOfferDialog extends ChoiceDialog {

    /**
     * Stays false unless the positive button was pressed, so closing the dialog any other way is
     * reported as a cancel.
     */
    private boolean purchased = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        positiveButton.setText(R.string.chess_premium_cta);
        negativeButton.setText(R.string.cancel);

        Context context = getContext();
        TextView description = inflateDescription();
        description.setTextColor(
                android.support.v4.content.ContextCompat.getColor(context, R.color.highlight)
        );

        // The body is the summary, a blank line, then the two bonus lines, each ending in a
        // newline.
        description.setText(String.format("%s\n\n%s\n%s\n",
                context.getResources().getString(R.string.chess_premium_summary),
                context.getResources().getString(R.string.chess_premium_bonus_1),
                context.getResources().getString(R.string.chess_premium_bonus_2)
                ));
        description.setGravity(Gravity.START);

        ((TextView) inflateTitle()).setText(R.string.chess_premium_title);
    }

    @Override
    protected void onPositiveClick(View view) {
        purchased = true;
        super.onPositiveClick(view);
    }

    @Override
    protected void onNegativeClick(View view) {
        purchased = false;
        super.onNegativeClick(view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after the superclass dismissal, and the cast requires the dialog to be shown from
        // within a fragment that implements GameScreen.
        super.onDismiss(dialog);
        GameCallbacks.GameScreen gameScreen = (GameCallbacks.GameScreen) getParentFragment();
        if (purchased) {
            gameScreen.showDialog(DialogAction.BUY_CHESS_PREMIUM);
        } else {
            gameScreen.showDialog(DialogAction.CANCEL_CHESS_PREMIUM_OFFER);
        }
    }

    @Override
    protected boolean isExclusive() {
        return true;
    }
}
