package app.data.local

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.EventDao
import app.data.flow.EventQueryBlock
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByLeagueValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Emits a loading state, then the active standard events of the value's sport and league in the
 * sport filter's order, again on each change of the event table.
 */
class StandardEventsByLeagueQuery(
    private val eventDao: EventDao,
    private val value: GetStandardEventByLeagueValue
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, true))
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM event where type = 1 AND sportId = ? AND leagueId = ? AND state = 'ACTIVE' ORDER BY orderBySportFilter", 2
        )
        query.bindLong(1, value.sportId)
        query.bindLong(2, value.leagueId)
        val events = CoroutinesRoom.createFlow(eventDao.database, false, arrayOf("event"), EventQueryBlock(eventDao, query, 8))
        collector.emitAll(events.map { SuccessState(it) })
    }
}
