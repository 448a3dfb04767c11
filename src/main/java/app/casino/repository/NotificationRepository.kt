package app.casino.repository

import app.data.flow.NotificationRepository as NotificationLocalDataSource
import app.network2.AuthorizedApiService

/**
 * Holds a remote service and a local source; no members are declared.
 */
class NotificationRepository internal constructor(
    private val notificationRemoteDataSource: AuthorizedApiService,
    private val notificationsLocalDataSource: NotificationLocalDataSource
) {


}
