/*
 * Collects the source flow through a ForwardingEmitter that wraps the caller's collector, until
 * the source ends or fails.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegionFlowForwarder(
    private val source: Flow<Any?>,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        source.collect(collector = ForwardingEmitter(collector, 23))
    }
}
