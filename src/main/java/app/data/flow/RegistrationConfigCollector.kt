/*
 * Forwards every value of the wrapped flow to the given collector through an AccountEmitLambda
 * built around that collector.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationConfigCollector(private val flow: Flow<Any?>) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        flow.collect(AccountEmitLambda(collector, 24))
    }
}
