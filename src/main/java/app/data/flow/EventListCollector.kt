/*
 * Collects the wrapped event flow through a ContextCollector built from the constant 14, the
 * downstream collector and the EventRepository.
 */
package app.data.flow

import collectors.ContextCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventListCollector(private val flow: Flow<Any?>, private val repository: EventRepository) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(ContextCollector(14, collector, repository))
    }
}
