/*
 * Collects a source flow through a CollectAction that wraps the caller's collector; invoke
 * suspends until the source completes or fails.
 */
package app.data.flow

import app.collectors.CollectAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankConfigurationCollector(
    private val source: Flow<Any?>,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
    ) {
        source.collect(
            collector = CollectAction(collector, 9),
        )
    }
}
