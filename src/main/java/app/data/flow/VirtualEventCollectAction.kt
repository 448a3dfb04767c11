package app.data.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each virtual event query result on to [collector] unchanged. [id] tells the call sites apart.
 */
class VirtualEventCollectAction<T>(
    private val collector: FlowCollector<T>,
    private val id: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
