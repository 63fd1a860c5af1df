/*
 * Badge state entered after an acknowledged action: it shows the count and lets further actions
 * continue. On pause it calls onCounterChanged, returning the badge to a state chosen from the new
 * count.
 */
package pl.garmerex.chess.common.badge.state;

import pl.garmerex.chess.common.badge.ActionListener;
import pl.garmerex.chess.common.badge.NotificationBadge;

public class CountState implements BadgeState {

    @Override
    public void performAction(NotificationBadge badge, ActionListener actionListener) {
        actionListener.onContinue();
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
        badge.onCounterChanged();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CountState;
    }
}
