/*
 * Collects the source flow through a ForwardingEmitter that wraps the caller's collector, until
 * the source ends.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlowForwarder2(
    private val source: Flow<Any?>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        source.collect(ForwardingEmitter(collector, 13))
    }
}
