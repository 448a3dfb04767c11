package app.casino.repository

import app.data.flow.NotificationRepository as NotificationLocalDataSource
import app.network2.AuthorizedApiService
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Holds a remote service and a local source.
 */
class NotificationRepository internal constructor(
    private val notificationRemoteDataSource: AuthorizedApiService,
    val notificationsLocalDataSource: NotificationLocalDataSource
) {
    val remote: AuthorizedApiService get() = notificationRemoteDataSource

    val local: NotificationLocalDataSource get() = notificationsLocalDataSource

    /** Another name callers give [remote]. */
    val notificationsRemoteDataSource: AuthorizedApiService get() = notificationRemoteDataSource

    /** Another name callers give [local] (VisibleBonusStatusCoroutine reads the bonuses from it). */
    val bonusRepository: NotificationLocalDataSource get() = notificationsLocalDataSource

    /** The DAO of the stored notifications. */
    val notificationDao get() = notificationsLocalDataSource.notificationsDao

    /**
     * Loads the user's notifications from the server and stores them; a failed fetch keeps the
     * stored ones.
     */
    suspend fun initialize() {
        val result = notificationRemoteDataSource.getNotifications()
        if (result is SuccessState) {
            notificationsLocalDataSource.saveAll(result.data ?: emptyList())
        }
    }

    /** Like [initialize], and gives the fetch's result: the notifications, or the error. */
    suspend fun fetchNotifications() = notificationRemoteDataSource.getNotifications().also { result ->
        if (result is SuccessState) {
            notificationsLocalDataSource.saveAll(result.data ?: emptyList())
        }
    }
}
