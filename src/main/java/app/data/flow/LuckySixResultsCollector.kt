/*
 * Collects the source flow through a StateEmitter that wraps the caller's collector, keeping
 * invoke suspended until the source finishes.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LuckySixResultsCollector(
    private val source: Flow<Any?>,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
    ) {
        source.collect(
            collector = StateEmitter(collector, 4),
        )
    }
}
