/*
 * Collects a given flow, passing each item to an AccountEmitLambda bound to the downstream
 * collector; GamesByOutrightContinuation relies on it.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GamesCollectContinuation(private val flow: Flow<Any?>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(AccountEmitLambda(collector, 6))
    }
}
