package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.EventDao
import app.actions.EventQueryBlock
import app.data.flow.FlowFailureHandler as LimitConfigurationMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class EventsLoader(private val repository: EventRepository) {
	
	suspend operator fun invoke(collector: FlowCollector<RequestState<List<Event?>>>) {
		// Loading is emitted once, before the first database result.
		collector.emit(RequestState.Loading)
		
		val eventDao: EventDao = repository.eventDao
		// Rows with setEventOrder of zero or below, or exactly 10000, are excluded; the rest come
		// in ascending order.
		val statement = RoomSQLiteQuery.acquire(
			"SELECT * FROM event where setEventOrder > 0 AND setEventOrder != 10000 order by setEventOrder",
			0
		)
		
		val tableNames = arrayOf("event")
		val flow = CoroutinesRoom.createFlow(
			eventDao.database,
			false,
			tableNames,
			EventQueryBlock(eventDao, statement, 19)
		)
		
		// Suspends for as long as the Room flow emits; each list passes through
		// LimitConfigurationMapper.
		collector.emitAll(
			flow = flow<List<Event?>> { EventFlowCollector(flow = flow)(this) }
				.map(LimitConfigurationMapper(collector = collector, 23))
		)
	}
}
