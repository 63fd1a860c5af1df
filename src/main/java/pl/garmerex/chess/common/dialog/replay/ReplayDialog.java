/*
 * Asks whether to replay a challenge, with the challenge name that newInstance stored as its
 * title. Yes sends REPEAT_GAME and no sends CANCEL_REPEAT_CHALLENGE to the parent fragment, which
 * must be a GameCallbacks.GameScreen.
 */
package pl.garmerex.chess.common.dialog.replay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pl.garmerex.chess.common.dialog.ChoiceDialog;
import pl.garmerex.chess.common.dialog.action.DialogAction;
import pl.garmerex.chess.game.GameCallbacks;

public class ReplayDialog extends ChoiceDialog {

    public static ReplayDialog newInstance(String challengeName) {
        ReplayDialog dialog = new ReplayDialog();

        Bundle args = new Bundle();
        // The key must match the one getChallengeName reads back.
        args.putString("keyChallengeName", challengeName);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        positiveButton.setText(com.aardingw.chess.queen.R.string.yes);
        negativeButton.setText(com.aardingw.chess.queen.R.string.no);

        TextView titleView = inflateTitle();
        titleView.setText(getChallengeName());

        TextView descriptionView = inflateDescription();
        descriptionView.setText(com.aardingw.chess.queen.R.string.challenge_replay_dialog_description);
    }

    @Override
    protected void onPositiveClick(View view) {
        // Base handling runs first; then the replay is requested through the parent screen.
        super.onPositiveClick(view);
        ((GameCallbacks.GameScreen) getParentFragment()).showDialog(DialogAction.REPEAT_GAME);
    }

    @Override
    protected void onNegativeClick(View view) {
        // A refusal is forwarded as well, as CANCEL_REPEAT_CHALLENGE, rather than only closing the
        // dialog.
        super.onNegativeClick(view);
        ((GameCallbacks.GameScreen) getParentFragment()).showDialog(DialogAction.CANCEL_REPEAT_CHALLENGE);
    }

    private String getChallengeName() {
        return getArguments().getString("keyChallengeName");
    }
}
