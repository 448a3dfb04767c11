package collectors

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value of the collected flow on to [collector] unchanged. [id] tells the call sites
 * apart; [context] (a repository, the request parameters) is what the call site hands over with
 * it and doesn't change what is passed on.
 */
class ContextCollector<T>(
    private val id: Int,
    private val collector: FlowCollector<T>,
    private val context: Any?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
