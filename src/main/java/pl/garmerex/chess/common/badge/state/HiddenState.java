/*
 * State used while the user is subscribed: it shows no label and reacts to no lifecycle event.
 */
package pl.garmerex.chess.common.badge.state;

import pl.garmerex.chess.common.badge.ActionListener;
import pl.garmerex.chess.common.badge.NotificationBadge;

public class HiddenState implements BadgeState {

    @Override
    public void performAction(NotificationBadge badge, ActionListener actionListener) {
        // Moves to the count state before finishing; that state's pause handling later re-runs
        // updateState, which selects hidden again while the subscription lasts.
        badge.showCountState();
        actionListener.onFinish();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HiddenState;
    }

    @Override
    public String getLabel(NotificationBadge badge) {
        return "";
    }

    @Override
    public void onEnter(NotificationBadge badge) {

    }

    @Override
    public void onResume(NotificationBadge badge) {

    }

    @Override
    public void onExit(NotificationBadge badge) {

    }
}
