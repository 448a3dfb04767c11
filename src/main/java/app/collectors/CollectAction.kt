package app.collectors

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value of the collected flow on to [collector] unchanged. [id] tells the call sites apart; the forwarding is the same for all of them.
 */
class CollectAction<T>(
    private val collector: FlowCollector<T>,
    private val id: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
