/*
 * Adapts a Room result Flow into a suspend block that feeds each value to a CollectAction bound to
 * the downstream collector.
 */
package app.data.flow

import app.collectors.CollectAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CasinoNavigationCollector(private val flow: Flow<*>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(CollectAction(collector, 13))
    }
}
