/*
 * Builds a flow block that first emits a loading state, then re-runs a Room query of the sport's
 * live active events whenever the event or selection table changes. On each run it reads the
 * favourite ids and all selections of the sport's live events, then annotates each event in place.
 */
package repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import app.data.flow.SelectionListQueryCallable
import be.evvaria.meridianbet.core.room.model.GameModel
import androidx.room.RoomSQLiteQuery
import app.data.flow.EventQueryBlock
import app.data.flow.EventRepository
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Emits a loading state, then the live events of the sport [sportId] in the sport filter's order,
 * each marked favourite or not and with the stored odds of its first game (its selectedGroup),
 * again on each change of the event or selection table.
 */
class AnnotatedEventFlow(
    private val repository: EventRepository,
    private val sportId: Long,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, true))
        val eventDao = repository.eventDao
        // The 1 is the query's argument count; bindLong then fills argument 1, since arguments
        // count from 1.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM event where isLive = 1 AND sportId = ? AND state = 'ACTIVE' ORDER BY orderBySportFilter", 1
        )
        query.bindLong(1, sportId)
        // Naming both tables makes any write to event or selection re-run the query, so the odds
        // stay in step with the events.
        val events = CoroutinesRoom.createFlow(eventDao.database, false, arrayOf("event", "selection"), EventQueryBlock(eventDao, query, 0))
        collector.emitAll(events.map { list ->
            val favoriteIds = repository.getFavoriteEventIds()
            val selectionDao = eventDao.database.selectionDao()
            // Selections are sorted by gameId, then displayOrder, because groupBy keeps this
            // order: the first group is the lowest gameId, in display order.
            val odds = RoomSQLiteQuery.acquire(
                "SELECT * FROM selection WHERE eventId IN (SELECT id FROM event WHERE isLive = 1 AND sportId = ?) ORDER BY gameId, displayOrder", 1
            )
            odds.bindLong(1, sportId)
            val selections = CoroutinesRoom.execute(eventDao.database, false, CancellationSignal(), SelectionListQueryCallable(selectionDao, odds))
                .groupBy { it.eventId }
            list.forEach { event ->
                event.isFavorite = favoriteIds.contains(event.id)
                // For example, an event whose selections have gameIds 5, 5 and 9 gets the two
                // selections of game 5. An event with no selections keeps whatever selectedGroup
                // it already had.
                val first = selections[event.id].orEmpty().groupBy { it.gameId }.values.firstOrNull() ?: return@forEach
                // The GameModel is built from the first selection of the group; a null
                // gameTemplateId becomes 0.
                event.selectedGroup = GameModel(first[0].gameId, event.id, first[0].gameTemplateId ?: 0L, first[0].gameName.orEmpty(), null, null, 0, false, null)
                    .also { it.selections = first }
            }
            SuccessState(list)
        })
    }
}
