package ui.notifications;

/**
 * Marks the fragment component that serves the notifications screen.
 */
public interface NotificationsScreenInjector {
}
