package app.viewmodel

import app.state.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pushes one held state into the casino view model.
 */
class FlowCollectionStarter(
    private val viewModel: CasinoViewModel,
    private val state: StateHolder
) {
    suspend fun start() {
        // updateState runs on the main dispatcher, whichever thread called start.
        withContext(Dispatchers.Main) {
            viewModel.updateState(state)
        }
    }
}
