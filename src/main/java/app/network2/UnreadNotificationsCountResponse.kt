package app.network2

/**
 * How many of the user's notifications are unread.
 */
class UnreadNotificationsCountResponse
