package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/** Flow operators, called as plain functions with the flow first. */
object FlowBuilders {
    /** [flow] collected in [context] instead of the collector's. */
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /** [flow] for a slow collector: it gets the latest value, skipping those it missed. */
    fun <T> adapt(flow: Flow<T>): Flow<T> = flow.conflate()
}
