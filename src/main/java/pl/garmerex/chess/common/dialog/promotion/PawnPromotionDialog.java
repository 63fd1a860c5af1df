/*
 * Dialog for choosing the piece a pawn promotes to. newInstance stores the player's colour in the
 * arguments, and the picker from the description layout shows pieces in that colour. The OK button
 * passes the selected piece type to the parent fragment, which must be a GameCallbacks.GameScreen.
 */
package pl.garmerex.chess.common.dialog.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pl.garmerex.chess.common.dialog.ChoiceDialog;
import pl.garmerex.chess.common.ui.PawnPromotionPickerView;
import pl.garmerex.chess.game.GameCallbacks;
import pl.garmerex.chess.game.position.PieceColor;

public class PawnPromotionDialog extends ChoiceDialog {

    private PawnPromotionPickerView pawnPromotionPicker;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // INVISIBLE hides the two choice buttons while keeping their space, leaving OK as the only
        // way out.
        negativeButton.setVisibility(View.INVISIBLE);
        positiveButton.setVisibility(View.INVISIBLE);
        neutralButton.setVisibility(View.VISIBLE);

        pawnPromotionPicker = inflateDescription();
        pawnPromotionPicker.setPieceColor(getPlayerColor());

        TextView titleView = inflateTitle();
        titleView.setText(com.aardingw.chess.queen.R.string.pawn_promotion_dialog_title);

        neutralButton.setText(android.R.string.ok);

        // Not cancelable, so back or an outside tap cannot dismiss it before a piece is chosen.
        setCancelable(false);
    }

    @Override
    protected int getDescriptionLayout() {
        return com.aardingw.chess.queen.R.layout.dialog_pawn_promotion;
    }

    @Override
    protected void onNeutralClick(View v) {
        // Base handling runs before the selection is forwarded; a parent fragment of any other
        // type makes the cast throw.
        super.onNeutralClick(v);
        ((GameCallbacks.GameScreen) getParentFragment()).selectPromotion(pawnPromotionPicker.getSelectedEntityType());
    }

    /**
     * The key must match the one getPlayerColor reads. PieceColor is stored as a Serializable.
     */
    public static PawnPromotionDialog newInstance(PieceColor playerColor) {
        PawnPromotionDialog dialog = new PawnPromotionDialog();

        Bundle args = new Bundle();
        args.putSerializable("keyPlayerColor", playerColor);
        dialog.setArguments(args);

        return dialog;
    }

    private PieceColor getPlayerColor() {
        // The cast assumes the value under this key is a PieceColor. A missing key yields null.
        return (PieceColor) getArguments().getSerializable("keyPlayerColor");
    }
}
