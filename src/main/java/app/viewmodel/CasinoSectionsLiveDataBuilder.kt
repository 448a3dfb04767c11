/*
 * Builds LiveData from the sports repository's sorted events. The events flow is wrapped in
 * FlowBlock, run on the IO dispatcher, and adapted with kind 5.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class CasinoSectionsLiveDataBuilder(
    private val useCase: FooterViewModel,
    private val trigger: Unit
) {
    suspend fun build(scope: LiveDataScope<Any?>) {
        val sortedEventRepository = useCase.sportsRepository.getSortedEventRepository()

        val flow = FlowBlock(sortedEventRepository.getEvents()).flowOn(Dispatchers.IO)

        // emitSource detaches any source this scope emitted before.
        scope.emitSource(FlowToLiveDataAdapter(flow, 5).asLiveData())
    }
}
