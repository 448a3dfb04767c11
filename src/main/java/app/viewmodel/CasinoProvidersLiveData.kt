/*
 * Builds LiveData for one page's casino providers: a flow calls the casino data source on the IO
 * dispatcher, FlowIndexMapper wraps it with 15, and the converted LiveData becomes the scope's
 * source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as SuspendFlow
import be.evvaria.meridianbet.core.usecase.model.GetCasinoProviderByPageIdValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2

class CasinoProvidersLiveData(
    private val repository: SessionCacheViewModel,
    private val request: GetCasinoProviderByPageIdValue
) {
    suspend operator fun invoke(scope: LiveDataScope<Any>) {
        val pageId = request.pageId
        val dataSource = repository.firstRepository.casinoRepository.dataSource
        val source = SuspendFlow { dataSource.getCasinoProvidersByPageId(pageId) }
            .flowOn(Dispatchers.IO)
        // emitSource drops any source this scope emitted earlier.
        scope.emitSource(W_2(source, 15).asLiveData())
    }
}
