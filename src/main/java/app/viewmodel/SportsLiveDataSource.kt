/*
 * Exposes the sports list as LiveData: the sports store flow runs on Dispatchers.IO, passes
 * through StateMappingFlow and becomes the source emitted into the scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.SportsBlock
import app.flow.FlowBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SportsLiveDataSource(
    private val viewModel: SportsListViewModel
) {
    suspend fun emit(scope: LiveDataScope<Any>) {
        val store = viewModel.notificationsRepository.source.store
        val result = FlowBlock(SportsBlock(store, null)).flowOn(Dispatchers.IO)
        scope.emitSource(StateMappingFlow(result, 15).asLiveData())
    }
}
