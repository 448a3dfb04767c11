/*
 * Emits a SuccessState with null data, then observes active type 1 events for one sport and
 * region, ordered by orderBySportFilter, and passes them through StandardEventByRegionCollector.
 * Only the inner collection is guarded, so an exception from the Room setup before emitAll reaches
 * the caller instead of becoming an ErrorResult.
 */
package app.data.flow

import app.error.ExceptionError
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.EventQueryBlock
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByRegionValue
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class EventByRegionFlow(
    private val repository: EventRepository,
    private val params : GetStandardEventByRegionValue,
) {
    fun create() = flow {
        emit(SuccessState(null, 1, true))
        val eventDao = repository.eventDao
        val sportId = params.sportId
        val regionId = params.regionId
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM event where type = 1 AND sportId = ? AND regionId = ? AND state = 'ACTIVE' ORDER BY orderBySportFilter",
            2
        )
        // Binding order follows the placeholders: the sport id goes first and the region id
        // second.
        query.bindLong(1, sportId)
        query.bindLong(2, regionId)
        // Each change to the event table reruns the query and produces a fresh result.
        val events = CoroutinesRoom.createFlow(eventDao.database, false, arrayOf("event"), EventQueryBlock(eventDao, query, 9))
        emitAll(
            flow {
                StandardEventByRegionCollector(events, params).collect(this)
            }.catch {
                // errors go to the outer collector
                this@flow.emit(ErrorResult(ExceptionError(it as Exception)))
            }
        )
    }
}
