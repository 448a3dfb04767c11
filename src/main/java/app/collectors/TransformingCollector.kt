package app.collectors

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value of the upstream flow on to [collector]. [id] tells the call sites apart; no call site needs a transformation of its own, so the values pass unchanged.
 */
class TransformingCollector<T>(
    private val collector: FlowCollector<T>,
    private val id: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
