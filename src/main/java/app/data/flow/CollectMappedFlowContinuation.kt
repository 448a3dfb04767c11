/*
 * Collects repository and passes each value to AccountEmitLambda, which is bound to this
 * collector.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.collectMapped(repository: Flow<Any?>) {
    repository.collect(AccountEmitLambda(this, 25))
}
