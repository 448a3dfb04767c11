/*
 * Collects the wrapped flow, handing every value to a CollectAction built around the downstream
 * collector.
 */
package app.data.flow

import app.collectors.CollectAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(CollectAction(collector, 22))
    }
}
