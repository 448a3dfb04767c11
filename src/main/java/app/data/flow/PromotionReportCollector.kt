/*
 * Collects the wrapped promotion report flow through a MappingCollector around the downstream
 * collector, with the constant 18.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.MappingCollector

class PromotionReportCollector(private val flow: Flow<Any?>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(MappingCollector(collector, 18))
    }
}
