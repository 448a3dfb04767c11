package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as BlockFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2
import repository.FlowIterator

/**
 * Builds a flow on the IO dispatcher and emits it as the source of the live data scope.
 */
class LiveDataFlowEmitter(
    private val viewModel: OptionsViewModel,
    private val trigger: Unit
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val appHelper = viewModel.sortMapper.provider.appHelper
        // The flow runs on the IO dispatcher, which keeps FlowIterator's work off the caller's
        // thread.
        val flow = BlockFlow(FlowIterator(appHelper, null)).flowOn(Dispatchers.IO)
        val data: LiveData<Any?> = W_2(flow, 4).asLiveData()
        // emitSource replaces any source emitted earlier into this scope.
        scope.emitSource(data)
    }
}
