package app.data.flow

import app.result.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventsCollector(
    private val eventFlow: Flow<List<Event>>
) {
    /**
     * Each event list is emitted as Success; source errors are not caught here.
     */
    suspend fun collect(collector: FlowCollector<Any>) {
        eventFlow.collect { events -> collector.emit(ResultState.Success(events)) }
    }
}
