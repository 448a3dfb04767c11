package app.casino.repository

import app.data.flow.NotificationRepository as NotificationLocalDataSource
import app.network2.AuthorizedApiService

/**
 * Holds a remote service and a local source.
 */
class NotificationRepository internal constructor(
    private val notificationRemoteDataSource: AuthorizedApiService,
    private val notificationsLocalDataSource: NotificationLocalDataSource
) {
    val remote: AuthorizedApiService get() = notificationRemoteDataSource

    val local: NotificationLocalDataSource get() = notificationsLocalDataSource

    /** The DAO of the stored notifications. */
    val notificationDao get() = notificationsLocalDataSource.notificationsDao
}
