package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.EventDao
import app.data.flow.EventQueryBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Emits a loading state, then the stored fixtures (events) in their standard order, again on each
 * change of the event table.
 */
class FixtureConfigBlock(
    private val fixturesDao: EventDao,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, true))
        val query = RoomSQLiteQuery.acquire("SELECT * FROM event ORDER BY orderStandard", 0)
        val events = CoroutinesRoom.createFlow(
            fixturesDao.database, false, arrayOf("event"), EventQueryBlock(fixturesDao, query, 0)
        )
        collector.emitAll(events.map { SuccessState(it) })
    }
}
