/*
 * Relays each value of the upstream flow to the given collector by collecting it into a
 * TransformingCollector that wraps that collector.
 */
package app.data.flow

import app.collectors.TransformingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlowForwarder(
    val upstream: Flow<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect(TransformingCollector(collector, 27))
    }
}
