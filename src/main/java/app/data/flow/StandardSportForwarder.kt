/*
 * Relays each value of the upstream flow to the given collector by collecting it into a
 * MappingCollector that wraps that collector.
 */
package app.data.flow

import mapping.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StandardSportForwarder(
    val upstream: Flow<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect(MappingCollector(collector, 26))
    }
}
