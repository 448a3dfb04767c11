package app.notification.ui

/**
 * A notification opened from the list: its id, the bulk send it came in (none for casino
 * promotions) and its status, for the screen to mark it as seen.
 */
data class NotificationPayload(val notificationId: Long, val bulkId: String?, val status: String)
