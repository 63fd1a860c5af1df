/*
 * Shows a two-choice dialog asking the player to rate the app, titled and described from string
 * resources, with a rate button and a later button. Each click first runs the ChoiceDialog base
 * handling and then asks the parent game screen to show a follow-up: RATE_APP_NOW for the positive
 * button, RATE_APP_LATER for the negative one. The texts are set in onViewCreated, after the base
 * call, because the buttons referenced there are expected to be ready once the base view setup has
 * run.
 */
package pl.garmerex.chess.common.ratedialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.common.dialog.ChoiceDialog;
import pl.garmerex.chess.common.dialog.action.DialogAction;
import pl.garmerex.chess.game.GameCallbacks;

public class RateAppDialog extends ChoiceDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = inflateTitle();
        title.setText(R.string.rate_app_title);
        TextView description = inflateDescription();
        description.setText(R.string.rate_app_summary);
        positiveButton.setText(R.string.rate);
        negativeButton.setText(R.string.later);
    }

    @Override
    protected void onPositiveClick(View view) {
        // Base click handling runs first. The cast throws ClassCastException unless getParentFragment() (the parent
        // fragment) is a GameCallbacks.GameScreen.
        super.onPositiveClick(view);
        ((GameCallbacks.GameScreen) getParentFragment()).showDialog(DialogAction.RATE_APP_NOW);
    }

    @Override
    protected void onNegativeClick(View view) {
        // Same order and parent-cast requirement as the positive path, but it reports
        // RATE_APP_LATER instead.
        super.onNegativeClick(view);
        ((GameCallbacks.GameScreen) getParentFragment()).showDialog(DialogAction.RATE_APP_LATER);
    }

}
