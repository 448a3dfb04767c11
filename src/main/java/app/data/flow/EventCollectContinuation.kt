/*
 * Collects a flow into a CollectAction bound to the downstream collector; EventByIdContinuation
 * and GameQueryContinuation both use it.
 */
package app.data.flow

import app.collectors.CollectAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventCollectContinuation(private val flow: Flow<Any?>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(CollectAction(collector, 28))
    }
}
