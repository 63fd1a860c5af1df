/*
 * Observer told when the badge changes state; NO_OP ignores every call, so holders need no null
 * checks.
 */
package pl.garmerex.chess.common.badge;

public interface BadgeObserver {

    BadgeObserver NO_OP = new BadgeObserver() {
        @Override
        public void onBadgeChanged(NotificationBadge badge) {
        }
    };

    void onBadgeChanged(NotificationBadge badge);
}
