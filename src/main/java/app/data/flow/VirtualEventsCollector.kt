/*
 * Emits each virtual event list from the wrapped flow to the collector inside SuccessState,
 * suspending until the upstream flow completes or fails.
 */
package app.data.flow

import be.evvaria.meridianbet.core.room.model.VirtualEventModel as Event
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VirtualEventsCollector(
    private val virtualEventFlow: Flow<List<Event>>,
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        virtualEventFlow.collect { events -> collector.emit(SuccessState(events)) }
    }
}
