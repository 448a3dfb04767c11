package app.notification.ui

import be.evvaria.meridianbet.core.modelui.NotificationsUI

/**
 * The decline button of [notification] was tapped.
 */
data class DeclineNotification(val notification: NotificationsUI)
