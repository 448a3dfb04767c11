/*
 * Runs fetchCasinoState on the main dispatcher, whatever dispatcher the caller is on.
 */
package app.viewmodel

import app.state.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun casinoStateLoad(viewModel: CasinoViewModel, stateHolder: StateHolder) {
  withContext(Dispatchers.Main) {
    fetchCasinoState(viewModel, stateHolder)
  }
}
