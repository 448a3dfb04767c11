package app.data.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each list of ticket rows on to [collector] unchanged. [id] tells the call sites apart.
 */
class TicketRowsCollector<T>(
    private val collector: FlowCollector<T>,
    private val id: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
