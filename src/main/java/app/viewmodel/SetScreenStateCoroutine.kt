/*
 * Replaces the view model's sectionsState value with the given StateHolder, so its observers
 * receive that holder.
 */
package app.viewmodel

import app.state.StateHolder
import kotlinx.coroutines.CoroutineScope

class SetScreenStateCoroutine(
    private val viewModel: CasinoViewModel,
    private val value: StateHolder
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.sectionsState.value = value
    }
}
