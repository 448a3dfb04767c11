package app.network2

/**
 * The user's notifications.
 */
class NotificationsResponse
