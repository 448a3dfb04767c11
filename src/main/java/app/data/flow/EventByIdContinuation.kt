package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.EventQueryBlock
import app.data.flow.FlowFailureHandler as LimitConfigurationMapper
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.usecase.model.GetEventByIdValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class EventByIdContinuation(private val repository: EventRepository, private val request: GetEventByIdValue) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        // Because of limit 1, each emission covers at most one row. The flow re-queries whenever
        // the event table changes.
        val flow = CoroutinesRoom.createFlow(
            db = repository.eventDao.database,
            inTransaction = false, tableNames = arrayOf("event"),
            callable = EventQueryBlock(repository.eventDao,
                RoomSQLiteQuery.acquire(
                    "SELECT * FROM event where id = ? limit 1",
                    1
                ).also { query -> query.bindLong(1, request.eventId) }, 6)
        )
        // Errors from the query flow are routed to LimitConfigurationMapper with this collector.
        collector.emitAll(FlowBlock(EventCollectContinuation(flow)).catch(LimitConfigurationMapper(collector, 22))) }
}
