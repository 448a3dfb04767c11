/*
 * Wraps the bank accounts flow from the sort mapper's app helper and runs its upstream on IO. It
 * then maps it with FlowIndexMapper at index 3, converts it to LiveData and sets that as this
 * scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.BankAccountsFlow
import app.flow.FlowBlock as BlockFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun LiveDataScope<Any?>.SourceFlowLiveData(
    viewModel: OptionsViewModel,
    unit: Unit
) {
    app.data.flow.BankAccountsFlow(viewModel.sortMapper.provider.appHelper)
        .flowOn(Dispatchers.IO)
        .let { app.viewmodel.FlowIndexMapper(it, 3) }
        .asLiveData()
        .let { emitSource(it) }
}
