package pl.garmerex.chess.common;

import android.widget.TextView;
import android.widget.Toolbar;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.game.state.ObserverState;
import pl.garmerex.chess.game.state.PlayGameState;
import pl.garmerex.chess.game.state.GameState;

/**
 * Shows on the game screen's top label and in the toolbar's subtitle whose turn it is, from the
 * game's rule state.
 */
public class SubtitleUpdater {

    private Toolbar toolbar;
    private TextView label;

    public SubtitleUpdater(Toolbar toolbar, TextView label) {
        this.toolbar = toolbar;
        this.label = label;
    }

    public void updateSubtitle(GameState state, boolean isVsComputer) {
        if (label == null) {
            return;
        }
        int text;
        if (state instanceof PlayGameState) {
            text = R.string.subtitle_your_move;
        } else if (state instanceof ObserverState && isVsComputer) {
            text = R.string.subtitle_computer_move;
        } else {
            text = R.string.subtitle_game_over;
        }
        label.setText(text);
        toolbar.setSubtitle(text);
    }

    public void dispose() {
        toolbar.setSubtitle(null);
        toolbar = null;
        label = null;
    }
}
