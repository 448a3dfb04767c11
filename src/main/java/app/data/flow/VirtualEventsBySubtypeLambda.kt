/*
 * Streams virtual events that start after now and whose subtype is in category, ordered by subtype
 * descending then startTime ascending, as Result values. A loading state comes first, then a fresh
 * list whenever virtual_event changes, or one ErrorResult if the query fails. Results are relayed
 * through VirtualEventsCollector.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.VirtualEventQueryTask
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import app.util.QueryBuilderUtil as SqlPlaceholders
import be.evvaria.meridianbet.core.room.model.VirtualEventModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class VirtualEventsBySubtypeLambda(
    private val virtualEventRepository: GameSyncWriter,
    private val now: Long,
    private val category: List<String>,
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        // Loading state before the database is queried
        collector.emit(SuccessState(null, true))
        val virtualEventDao = virtualEventRepository.virtualEventDao
        val builder = StringBuilder()
        builder.append("SELECT * FROM virtual_event where startTime > ? and subtype in (")
        val size = category.size
        SqlPlaceholders.appendPlaceholders(size, builder)
        // The argument count is size + 1 because now takes the first slot; for example, three
        // subtypes give 4 arguments, with now at 1 and the subtypes at 2, 3 and 4.
        val query = RoomSQLiteQuery.acquire(
            builder.append(") ORDER BY subtype desc, startTime asc").toString(),
            size + 1
        )
        // now is bound once, when the query is built, so later re-emissions still compare against
        // that same instant rather than the current time.
        query.bindLong(1, now)
        // Subtype arguments follow the start time argument
        var index = 2
        for (subtype in category) {
            query.bindString(index, subtype)
            index++
        }
        val virtualEventFlow = CoroutinesRoom.createFlow(
            virtualEventDao.database,
            false,
            arrayOf("virtual_event"),
            VirtualEventQueryTask(virtualEventDao, query, 0)
        )
        collector.emitAll(
            flow<Any> { VirtualEventsCollector(virtualEventFlow as Flow<List<VirtualEventModel>>).collect(this) }
                // Errors are reported on the outer collector
                .catch { error -> collector.emit(ErrorResult(ExceptionError(error as Exception))) }
        )
    }
}
