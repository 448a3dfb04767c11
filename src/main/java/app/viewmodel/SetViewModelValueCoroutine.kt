/*
 * Replaces the casino view model's slotGames with the given StateHolder.
 */
package app.viewmodel

import app.state.StateHolder

class SetViewModelValueCoroutine(
    private val viewModel: CasinoViewModel,
    private val newValue: StateHolder,
) {
    suspend operator fun invoke() {
        viewModel.slotGames = newValue
    }
}
