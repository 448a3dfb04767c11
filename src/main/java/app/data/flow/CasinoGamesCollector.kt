/*
 * Collects the wrapped flow through a MappingCollector that wraps the downstream collector with
 * the constant 19.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.MappingCollector

class CasinoGamesCollector(private val flow: Flow<Any?>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(MappingCollector(collector, 19))
    }
}
