/*
 * Forwards the wrapped flow into the given collector through a CollectAction, differing from its
 * sibling only by the constant 20.
 */
package app.data.flow

import app.collectors.CollectAction as ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorTwo(private val flow: Flow<Any?>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(ForwardingCollector(collector, 20))
    }
}
