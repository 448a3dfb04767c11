/*
 * Collects the account query flow through a MappingCollector built from the sink and the
 * constructor's accounts map.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.MappingCollector

class MyAccountMapCollector(
    private val source: Flow<Any?>,
    private val accounts: HashMap<*, *>
) {
    suspend fun collect(sink: FlowCollector<Any?>) {
        source.collect(MappingCollector(13, sink, accounts))
    }
}
