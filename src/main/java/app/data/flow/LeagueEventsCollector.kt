/*
 * Emits a loading SuccessState first, then streams the active type 1 events of one sport and
 * league from Room, in orderBySportFilter order. The query runs again whenever the event table
 * changes. Results pass through SourceCollectionContinuation, and any exception from that stream
 * is emitted to the same collector as one ErrorResult, after which the stream ends.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.EventQueryBlock as EventQueryCallable
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByLeagueValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LeagueEventsCollector(private val repository: EventRepository, private val request: GetStandardEventByLeagueValue) {

    suspend fun collect(collector: FlowCollector<Any>) {
        collector.emit(SuccessState<Any?>(null, 1, true))
        val eventDao = repository.eventDao
        val sportId = request.sportId
        val leagueId = request.leagueId
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM event where type = 1 AND sportId = ? AND leagueId = ? AND state = 'ACTIVE' ORDER BY orderBySportFilter",
            2
        )
        // Values bind in placeholder order: sportId fills the first ? and leagueId the second.
        query.bindLong(1, sportId)
        query.bindLong(2, leagueId)
        val eventsFlow = CoroutinesRoom.createFlow(eventDao.database, false, arrayOf("event"), EventQueryCallable(eventDao, query, 8))
        collector.emitAll(
            flow { SourceCollectionContinuation(eventsFlow).collect(this) }
                .catch { collector.emit(ErrorResult(ExceptionError(it as Exception))) }
        )
    }
}
