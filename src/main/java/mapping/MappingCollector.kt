package mapping

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value of the collected flow on to [collector] unchanged. [id] tells the call sites
 * apart; the forwarding is the same for all of them. The call sites that also hand over a context
 * (a repository, the request parameters) use the second constructor; the context doesn't change
 * what is passed on.
 */
class MappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val id: Int
) : FlowCollector<T> {

    constructor(id: Int, collector: FlowCollector<T>, context: Any?) : this(collector, id)

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
