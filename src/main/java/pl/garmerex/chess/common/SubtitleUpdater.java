/*
 * Sets a subtitle text view from the game's rule state. A PlayGameState shows "your move", an
 * ObserverState in a game against the computer shows the computer's move, and any other state
 * shows game over. After dispose drops the view, every update returns early.
 */
package pl.garmerex.chess.common;

import android.widget.TextView;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.game.state.GameState;
import pl.garmerex.chess.game.state.ObserverState;
import pl.garmerex.chess.game.state.PlayGameState;

/**
 * Shows under the toolbar of the game screen whose turn it is, from the game's rule state.
 */
public class SubtitleUpdater {

    private TextView label;

    public SubtitleUpdater(TextView label) {
        this.label = label;
    }

    public void updateSubtitle(GameState state, boolean isVsComputer) {
        if (label == null) {
            return;
        }
        if (state instanceof PlayGameState) {
            label.setText(R.string.subtitle_your_move);
        } else if (state instanceof ObserverState && isVsComputer) {
            label.setText(R.string.subtitle_computer_move);
        } else {
            label.setText(R.string.subtitle_game_over);
        }
    }

    public void dispose() {
        label = null;
    }
}
