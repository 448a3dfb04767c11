/*
 * Collects the wrapped ticket flow through a TicketResultCollector around the downstream
 * collector, with the constant 2.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketCollector2(private val flow: Flow<Any?>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(TicketResultCollector(collector, 2))
    }
}
