package notifications

import app.casino.repository.NotificationRepository
import base.AccessSettings

// variant is not used; every variant gets the same setup
class NotificationsViewModel(
    val notificationsRepository: NotificationRepository,
    variant: Int
) : AccessSettings()
