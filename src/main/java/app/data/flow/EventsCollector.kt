/*
 * Relays each event list from the wrapped flow to a collector, wrapped in SuccessState, one
 * emission per list, until the flow completes.
 */
package app.data.flow

import be.evvaria.meridianbet.core.room.model.EventModel as Event
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventsCollector(
    private val eventFlow: Flow<List<Event>>
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        eventFlow.collect { events -> collector.emit(SuccessState(events)) }
    }
}
