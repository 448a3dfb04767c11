package ui.notifications;

/**
 * Marks the fragment component that serves the notifications bottom sheets.
 */
public interface NotificationsSheetInjector {
}
