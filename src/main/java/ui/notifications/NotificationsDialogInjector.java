package ui.notifications;

/**
 * Marks the fragment component that serves the notifications dialogs.
 */
public interface NotificationsDialogInjector {
}
