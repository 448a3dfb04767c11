/*
 * Collects the source flow through a CollectAction wrapped around the sink, starting a new
 * collection on each call.
 */
package app.data.flow

import app.collectors.CollectAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(private val source: Flow<Any?>) {
    suspend fun collect(sink: FlowCollector<Any?>) {
        val collector = CollectAction(sink, 20)
        source.collect(collector)
    }
}
