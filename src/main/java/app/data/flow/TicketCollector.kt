/*
 * Collects the current-ticket Flow and passes each value to an AccountEmitLambda around the
 * downstream collector.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketCollector(private val flow: Flow<*>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(AccountEmitLambda(collector, 27))
    }
}
