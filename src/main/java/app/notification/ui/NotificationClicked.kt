package app.notification.ui

/**
 * The notification [notificationId] was tapped in the list.
 */
data class NotificationClicked(val notificationId: Long)
