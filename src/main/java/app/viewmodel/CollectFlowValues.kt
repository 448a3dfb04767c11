/*
 * Collects bottom-navigation values from the navigator store's DAO; flowOn moves only the upstream
 * to Dispatchers.Default, and collection stays in the caller's context.
 */
package app.viewmodel

import app.flow.FlowBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.data.flow.CasinoBottomNavigationCollector

suspend fun collectFlowValues(viewModel: CasinoViewModel2) {
    FlowBlock(
        CasinoBottomNavigationCollector(viewModel.navigator.store.bottomNavigationDao),
    ).flowOn(Dispatchers.Default).collect {
        // A new continuation is built for each emitted value.
        viewModel.GetMonriCardsContinuation()(it)
    }
}
