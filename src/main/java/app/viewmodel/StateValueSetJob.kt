/*
 * Replaces the view model's crashGames value with the given state holder.
 */
package app.viewmodel

import app.state.StateHolder

suspend fun stateValueSetJob(viewModel: CasinoViewModel, state: StateHolder) {
  viewModel.crashGames.value = state
}
