/*
 * collect acquires a Room query with one argument per status and observes the notification table
 * through CoroutinesRoom.createFlow. It relays each result through NotificationsCollector and
 * turns query failures into a single ErrorResult that ends the stream.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import app.util.QueryBuilderUtil as SqlPlaceholders
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Streams notifications whose status is in statusList, newest sentTime first, as loading, data and
 * error Result values.
 */
class NotificationsByStatusLambda(
    private val notificationRepository: NotificationRepository,
    private val statusList: List<String>,
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        // Loading state before the database is queried
        collector.emit(SuccessState(null, true))
        val notificationDao = notificationRepository.notificationDao
        val builder = StringBuilder()
        builder.append("SELECT * FROM notification WHERE status in (")
        // size sets both the placeholder count and the acquire argument count; for example, two
        // statuses give size 2, bound at indices 1 and 2 in list order.
        val size = statusList.size
        SqlPlaceholders.appendPlaceholders(size, builder)
        val query = RoomSQLiteQuery.acquire(builder.append(") order by sentTime desc").toString(), size)
        // SQLite arguments are 1-based, so index starts at 1; with an empty statusList the loop
        // binds nothing and the argument count is 0.
        var index = 1
        for (status in statusList) {
            query.bindString(index, status)
            index++
        }
        val notificationFlow = CoroutinesRoom.createFlow(
            notificationDao.database,
            false,
            arrayOf("notification"),
            NotificationQueryCallable(notificationDao, query, 1)
        )
        // The query re-runs whenever the notification table is invalidated, so the collector keeps
        // receiving lists until it cancels or an error ends the stream.
        collector.emitAll(
            flow<Any> { NotificationsCollector(notificationFlow).collect(this) }
                // Errors are reported on the outer collector
                .catch { error -> collector.emit(ErrorResult(ExceptionError(error as Exception))) }
        )
    }
}
