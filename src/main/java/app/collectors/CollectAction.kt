package app.collectors

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value of the collected flow on to [collector] unchanged. [id] tells the call sites apart; the forwarding is the same for all of them.
 */
class CollectAction<T>(
    private val collector: FlowCollector<T>,
    private val id: Int
) : FlowCollector<Any?> {

    // Taken as any value, so that a flow of nullable rows can hand them to a collector of T.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        collector.emit(value as T)
    }
}
