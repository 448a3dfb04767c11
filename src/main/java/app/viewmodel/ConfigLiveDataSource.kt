/*
 * Builds LiveData for the initial configuration: the store's flow runs on Dispatchers.IO, is
 * wrapped in StateMappingFlow, then converted with asLiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.InitialConfigurationBlock
import app.flow.FlowBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ConfigLiveDataSource(
    private val viewModel: ConfigViewModel,
    private val params: Unit
) {
    suspend fun emit(scope: LiveDataScope<Any>) {
        val store = viewModel.repository.configSource.store
        val flow = FlowBlock(InitialConfigurationBlock(store, null)).flowOn(Dispatchers.IO)
        // emitSource replaces any source this scope emitted before.
        scope.emitSource(StateMappingFlow(flow, 2).asLiveData())
    }
}
