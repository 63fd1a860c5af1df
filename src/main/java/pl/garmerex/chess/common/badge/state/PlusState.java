/*
 * State shown when no hints remain, labelled "+"; actions continue without spending anything.
 */
package pl.garmerex.chess.common.badge.state;

import pl.garmerex.chess.common.badge.ActionListener;
import pl.garmerex.chess.common.badge.NotificationBadge;

public class PlusState implements BadgeState {

    @Override
    public void performAction(NotificationBadge badge, ActionListener listener) {
        listener.onContinue();
    }

    @Override
    public void onEnter(NotificationBadge badge) {
        badge.updateState();
    }

    @Override
    public void onResume(NotificationBadge badge) {
        // Resuming in this state resets the stored hints through onBadgeCleared and then re-runs
        // updateState, which moves to whichever state the reset count selects.
        badge.onBadgeCleared();
    }

    @Override
    public void onExit(NotificationBadge badge) {

    }

    @Override
    public String getLabel(NotificationBadge badge) {
        return "+";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlusState;
    }
}
