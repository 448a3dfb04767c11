/*
 * Collects repository and forwards each value through an AccountEmitLambda built on this
 * collector.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.collectFlow(repository: Flow<Any?>) {
    repository.collect(AccountEmitLambda(this, 16))
}
