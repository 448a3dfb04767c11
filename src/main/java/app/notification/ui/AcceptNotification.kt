package app.notification.ui

import be.evvaria.meridianbet.core.modelui.NotificationsUI

/**
 * The accept button of [notification] was tapped.
 */
data class AcceptNotification(val notification: NotificationsUI)
