/*
 * Turns the configuration into LiveData: getConfiguration runs in a flow on the IO dispatcher,
 * MappedFlow wraps it with 23, and emitSource attaches the result to the scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as SuspendFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ObserveSourceLiveData(
    private val viewModel: LimitAvailabilityViewModel
) {
    suspend operator fun invoke(scope: LiveDataScope<Any>) {
        val dataSource = viewModel.configurationFetcher
            .repository
            .dataSource
        val source = SuspendFlow { dataSource.getConfiguration() }
            .flowOn(Dispatchers.IO)
        scope.emitSource(MappedFlow(source, 23).asLiveData())
    }
}
