package app.data.flow

import app.result.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VirtualEventsCollector(
    private val virtualEventFlow: Flow<List<Event>>,
) {
    /**
     * Each event list is emitted as Success; source errors are not caught here.
     */
    suspend fun collect(collector: FlowCollector<Any>) {
        virtualEventFlow.collect { events -> collector.emit(ResultState.Success(events)) }
    }
}
