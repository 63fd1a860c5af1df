/*
 * Contract for badge states: NotificationBadge forwards actions, label requests and enter, resume
 * and pause events to its current state, passing itself back.
 */
package pl.garmerex.chess.common.badge.state;

import pl.garmerex.chess.common.badge.ActionListener;
import pl.garmerex.chess.common.badge.NotificationBadge;

public interface BadgeState {

    void performAction(NotificationBadge badge, ActionListener listener);

    String getLabel(NotificationBadge badge);

    void onEnter(NotificationBadge badge);

    void onResume(NotificationBadge badge);

    void onExit(NotificationBadge badge);
}
