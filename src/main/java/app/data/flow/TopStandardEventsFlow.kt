package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.EventQueryBlock
import app.data.flow.FlowFailureHandler as LimitConfigurationMapper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun topStandardEventsFlow(
    eventRepository: EventRepository
): Flow<Any?> = flow {
    emit(SuccessState(null, 1, true))
    val eventDao = eventRepository.eventDao
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM event where isTopStandard = 1 order by orderBySportFilter",
        0
    )
    val tables = arrayOf("event")
    val events = CoroutinesRoom.createFlow(
        eventDao.database,
        false,
        tables,
        EventQueryBlock(eventDao, query, 20)
    )
    val mapped = flow<Any?> {
        events.collect {
            emit(sortStandardEvents(it))
        }
    }
    emitAll(mapped.catch(LimitConfigurationMapper(this, null, 25)))
}
