/*
 * Collects a given flow, passing each item to a CollectAction bound to the downstream collector;
 * collect suspends until that flow ends.
 */
package app.data.flow

import app.collectors.CollectAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectFlowContinuation(private val flow: Flow<*>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(CollectAction(collector, 12))
    }
}
