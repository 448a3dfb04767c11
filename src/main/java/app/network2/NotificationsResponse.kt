package app.network2

import be.evvaria.meridianbet.core.room.model.NotificationModel

/**
 * The user's notifications; null when the server sends none.
 */
class NotificationsResponse(
    val notifications: List<NotificationModel>?
)
