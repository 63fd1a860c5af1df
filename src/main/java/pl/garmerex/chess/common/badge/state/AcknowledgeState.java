/*
 * Badge state that shows the hint count and, on an action, spends one hint, switches to the count
 * state and ends the flow with onFinish; entering it re-runs updateState.
 */
package pl.garmerex.chess.common.badge.state;

import pl.garmerex.chess.common.badge.ActionListener;
import pl.garmerex.chess.common.badge.NotificationBadge;

public class AcknowledgeState implements BadgeState {

    @Override
    public void performAction(NotificationBadge badge, ActionListener listener) {
        badge.acknowledge();
        badge.showCountState();
        listener.onFinish();
    }

    @Override
    public String getLabel(NotificationBadge badge) {
        return badge.getBadgeText();
    }

    @Override
    public void onEnter(NotificationBadge badge) {
        badge.updateState();
    }

    @Override
    public void onResume(NotificationBadge badge) {

    }

    @Override
    public void onExit(NotificationBadge badge) {

    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AcknowledgeState;
    }
}
