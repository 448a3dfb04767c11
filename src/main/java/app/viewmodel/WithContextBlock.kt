/*
 * Runs SetSelectionBlock with the given state holder on the main dispatcher and suspends until it
 * returns.
 */
package app.viewmodel

import app.state.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CasinoViewModel.WithContextBlock(stateHolder: StateHolder) {
    withContext(Dispatchers.Main) {
        SetSelectionBlock(stateHolder)
    }
}
