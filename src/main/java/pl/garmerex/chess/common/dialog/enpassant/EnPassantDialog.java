/*
 * Shows an informational en passant dialog with a single OK button. After the base setup it hides
 * the positive and negative buttons, shows only the neutral one, and fills the title and
 * description stubs with fixed strings. LinkMovementMethod makes links in the description
 * clickable.
 */
package pl.garmerex.chess.common.dialog.enpassant;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.common.dialog.ChoiceDialog;

public class EnPassantDialog extends ChoiceDialog {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE rather than GONE keeps the space of the two hidden buttons in the layout.
        negativeButton.setVisibility(View.INVISIBLE);
        positiveButton.setVisibility(View.INVISIBLE);
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(android.R.string.ok);

        TextView titleView = inflateTitle();
        titleView.setText(R.string.en_passant_dialog_title);

        TextView descriptionView = inflateDescription();
        descriptionView.setText(R.string.en_passant_dialog_description);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
