/*
 * Emits an initial SuccessState with no data and then streams the virtual_event row whose id
 * matches the current event id from GetNextEventValue. Room reruns VirtualEventQueryTask each time
 * that table changes, and VirtualEventCollector forwards each result. On failure, an ErrorResult
 * is emitted through VirtualEventLoadingEmitter.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.VirtualEventQueryTask
import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue
import app.flow.FlowBlock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState

class VirtualEventLoader(
    private val repository: GameSyncWriter,
    private val nextEventValue: GetNextEventValue,
) {
    suspend fun loadInto(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.virtualEventDao
        // The id is read only once per loadInto call, so a later change to the current event does
        // not re-bind the query while it is being observed.
        val eventId = nextEventValue.currentEventId
        val sql = "SELECT * FROM virtual_event where id = ?"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        // SQLite bind indexes start at 1, matching the single placeholder that the statement was
        // acquired with.
        statement.bindLong(1, eventId)
        val source = CoroutinesRoom.createFlow(
            dao.database, false, arrayOf("virtual_event"),
            VirtualEventQueryTask(dao, statement, 1),
        )
        val block = FlowBlock { VirtualEventCollector(source).collectInto(this) }
        // On failure the error state goes to the outer collector, not the catch receiver.
        collector.emitAll(block.catch { VirtualEventLoadingEmitter().emitError(collector) })
    }
}
