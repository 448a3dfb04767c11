package app.data.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * The map step of the loaders' Room flows: each list read from the table becomes a
 * [RequestState.Success] of its rows, nulls left out. [collector] is the loader's own collector and
 * [id] tells the call sites apart; neither changes the result.
 */
class RequestStateMapper<T, R>(
    private val collector: FlowCollector<*>,
    private val id: Int
) : suspend (T) -> R {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: T): R = RequestState.Success((value as List<*>).filterNotNull()) as R
}
