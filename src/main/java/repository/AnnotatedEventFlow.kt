package repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.EventQueryBlock
import app.data.flow.EventRepository
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Emits a loading state, then the live events of the sport [sportId] in the sport filter's order,
 * each marked favourite or not, again on each change of the event table.
 */
class AnnotatedEventFlow(
    private val repository: EventRepository,
    private val sportId: Long,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, true))
        val eventDao = repository.eventDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM event where isLive = 1 AND sportId = ? AND state = 'ACTIVE' ORDER BY orderBySportFilter", 1
        )
        query.bindLong(1, sportId)
        val events = CoroutinesRoom.createFlow(eventDao.database, false, arrayOf("event"), EventQueryBlock(eventDao, query, 0))
        collector.emitAll(events.map { list ->
            val favoriteIds = repository.getFavoriteEventIds()
            list.forEach { it.isFavorite = favoriteIds.contains(it.id) }
            SuccessState(list)
        })
    }
}
