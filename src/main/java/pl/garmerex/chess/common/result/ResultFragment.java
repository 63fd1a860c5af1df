/*
 * Dialog that promotes another game, built through newInstance with the game type stored in its
 * arguments. When the view is created, it reads that type back, picks a promo item from it and
 * fills in the title icon, title, description and button labels. Button clicks report back to the
 * parent fragment: positive asks it to install the promoted game and negative calls afterGame.
 */
package pl.garmerex.chess.common.result;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.common.crosspromo.CrossPromoTitleView;
import pl.garmerex.chess.common.crosspromo.game.CrossPromoItem;
import pl.garmerex.chess.common.crosspromo.game.DraughtsPromo;
import pl.garmerex.chess.common.crosspromo.game.SudokuPromo;
import pl.garmerex.chess.common.dialog.ChoiceDialog;
import pl.garmerex.chess.game.GameCallbacks;

public class ResultFragment extends ChoiceDialog {
    /**
     * Set in onViewCreated and read by both click handlers, so a click depends on the view having
     * been created first.
     */
    private String gameType;

    @Override protected int getTitleLayout() {
        return R.layout.dialog_cross_promo_title;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments exist only when the dialog was built through newInstance; without them
        // getArguments returns null and this line throws.
        gameType = arguments.getString("game_type");
        // A null type would throw NullPointerException in the switch of crossPromoFor.
        CrossPromoItem item = crossPromoFor(gameType);
        positiveButton.setText(R.string.cross_promo_btn_positive);
        negativeButton.setText(R.string.later);
        // The description view is filled with the promo message and the title view with its icon
        // and title.
        TextView upper = inflateDescription();
        upper.setText(item.getMessageResId());
        CrossPromoTitleView lower = inflateTitle();
        lower.setIcon(item.getIconResId());
        lower.setTitle(item.getTitleResId());
    }

    @Override protected void onPositiveClick(View v) {
        super.onPositiveClick(v);
        // The parent fragment (the game screen that added this dialog) must implement
        // GameCallbacks.GameScreen or this cast throws ClassCastException.
        GameCallbacks.GameScreen callbacks = (GameCallbacks.GameScreen) getParentFragment();
        callbacks.installCrossPromo(gameType);
    }

    /**
     * The cast has the same requirement as in onPositiveClick; the negative button hands control
     * back to the game through afterGame.
     */
    @Override protected void onNegativeClick(View v) {
        super.onNegativeClick(v);
        GameCallbacks.GameScreen callbacks = (GameCallbacks.GameScreen) getParentFragment();
        callbacks.afterGame();
    }

    /**
     * Only "pl.garmerex.sudoku" selects the sudoku promo; every other value, unknown ones included,
     * falls through to the draughts promo.
     */
    private CrossPromoItem crossPromoFor(String gameType) {
        switch (gameType) {
            case "pl.garmerex.sudoku":
                return new SudokuPromo();
            case "pl.garmerex.draughts":
            default:
                return new DraughtsPromo();
        }
    }

    /**
     * The type is stored in the argument bundle under "game_type", which onViewCreated reads;
     * fragment arguments are kept when Android recreates the fragment.
     */
    public static ResultFragment newInstance(String type) {
        ResultFragment fragment = new ResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
