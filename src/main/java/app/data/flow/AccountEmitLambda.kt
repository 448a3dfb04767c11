package app.data.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value of the collected flow on to [collector] unchanged. [id] tells the call sites
 * apart; the forwarding is the same for all of them. The call sites that also hand over their
 * request parameters use the second constructor; the parameters don't change what is passed on.
 */
class AccountEmitLambda<T>(
    private val collector: FlowCollector<T>,
    private val id: Int
) : FlowCollector<T> {

    constructor(id: Int, collector: FlowCollector<T>, params: Any?) : this(collector, id)

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
