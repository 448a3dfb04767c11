/*
 * Collects the sport's providers from the third repository's store as a flow moved to
 * Dispatchers.IO, feeding each emission into a StateCollector built over the view model.
 */
package app.viewmodel

import app.collect.StateCollector
import app.data.ProvidersByPageBlock
import app.flow.FlowBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class CollectEventsCoroutine(
    private val viewModel: SessionCacheViewModel,
    private val sportId: Int
) {
    suspend fun run() {
        val store = viewModel.thirdRepository.providers.store
        val flow = FlowBlock(ProvidersByPageBlock(store, sportId, null)).flowOn(Dispatchers.IO)
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(StateCollector(viewModel, 6))
    }
}
