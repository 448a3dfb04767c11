/*
 * Emits a SuccessState with no data first, then streams every virtual_racing_results row with the
 * latest startTime first. The query reruns on each change to that table, and upstream exceptions
 * are handed to VirtualEventLoadingEmitter.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.InsertSportsCallable
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.galveBexResults(repository: VirtualEventRepository) {
    emit(SuccessState(null, 1, true))
    val dao = repository.galveBexResultsDao
    // The SQL has no placeholders, so the argument count is 0 and nothing is bound.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM virtual_racing_results ORDER BY startTime desc", 0)
    val dbFlow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("virtual_racing_results"), InsertSportsCallable(14, dao, query))
    emitAll(FlowBlock(EventsCollector(dbFlow)).catch(VirtualEventLoadingEmitter(this, null, 2)))
}
