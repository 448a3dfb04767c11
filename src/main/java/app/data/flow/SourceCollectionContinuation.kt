/*
 * Collects the wrapped flow into an AccountEmitLambda that holds the given collector, with
 * argument 2.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceCollectionContinuation(private val sourceFlow: Flow<Any>) {

    suspend fun collect(collector: FlowCollector<Any>) {
        sourceFlow.collect(AccountEmitLambda(collector, 2))
    }
}
