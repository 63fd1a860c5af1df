/*
 * Asks the player a yes/no rating question, using string resources for the title, the summary and
 * the yes/no labels. Once the base click handling has run, the answer is passed to the parent game
 * screen as RATE_APP_POSITIVE or RATE_APP_NEGATIVE. Button labels are set before the title and
 * description are inflated, but all of this happens after the base onViewCreated.
 */
package pl.garmerex.chess.common.ratedialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.common.dialog.ChoiceDialog;
import pl.garmerex.chess.common.dialog.action.DialogAction;
import pl.garmerex.chess.game.GameCallbacks;

public class RateQuestionDialog extends ChoiceDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        negativeButton.setText(R.string.no);
        positiveButton.setText(R.string.yes);
        TextView title = inflateTitle();
        title.setText(R.string.rate_app_question_title);
        TextView description = inflateDescription();
        description.setText(R.string.rate_app_question_summary);
    }

    @Override
    protected void onPositiveClick(View view) {
        // Base click handling runs first. getParentFragment() (the parent fragment) must be a
        // GameCallbacks.GameScreen, or the cast throws.
        super.onPositiveClick(view);
        ((GameCallbacks.GameScreen) getParentFragment()).showDialog(DialogAction.RATE_APP_POSITIVE);
    }

    @Override
    protected void onNegativeClick(View view) {
        // Mirrors the positive path, so the parent must again be a GameScreen, but it sends
        // RATE_APP_NEGATIVE.
        super.onNegativeClick(view);
        ((GameCallbacks.GameScreen) getParentFragment()).showDialog(DialogAction.RATE_APP_NEGATIVE);
    }

}
