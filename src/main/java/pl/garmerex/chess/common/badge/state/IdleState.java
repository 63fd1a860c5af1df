/*
 * Initial badge state with an empty label whose actions simply continue; the first onEnter, from
 * onGameEvent, replaces it with whatever updateState selects.
 */
package pl.garmerex.chess.common.badge.state;

import pl.garmerex.chess.common.badge.ActionListener;
import pl.garmerex.chess.common.badge.NotificationBadge;

public class IdleState implements BadgeState {

    @Override
    public void performAction(NotificationBadge badge, ActionListener listener) {
        // No hint is spent and no ad is involved before that first state choice.
        listener.onContinue();
    }

    @Override
    public void onEnter(NotificationBadge badge) {
        badge.updateState();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IdleState;
    }

    @Override
    public String getLabel(NotificationBadge badge) {
        return "";
    }

    @Override
    public void onResume(NotificationBadge badge) {

    }

    @Override
    public void onExit(NotificationBadge badge) {

    }
}
