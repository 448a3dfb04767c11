/*
 * Forwards every value of the wrapped flow to the given collector by collecting it with a
 * CollectAction built around that collector.
 */
package app.data.flow

import app.collectors.CollectAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(private val flow: Flow<Any?>) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        flow.collect(CollectAction(collector, 25))
    }
}
