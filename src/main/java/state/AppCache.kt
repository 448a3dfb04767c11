package state

import be.evvaria.meridianbet.core.room.model.NotificationModel

/**
 * Values kept in memory for the running app: the promotion notification waiting to be shown as a
 * popup.
 */
object AppCache {
    @JvmField
    var popupNotification: NotificationModel? = null
}
