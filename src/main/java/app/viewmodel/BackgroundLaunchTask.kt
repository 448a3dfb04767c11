/*
 * Switches to the main dispatcher and runs setValueTask there, suspending the caller until it
 * finishes.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundLaunchTask(
    private val viewModel: CasinoViewModel,
    private val state: StateHolder
) {
    suspend fun execute() {
        withContext(
            context = Dispatchers.Main,
            block = { SetValueCoroutine(viewModel, state).setValueTask() }
        )
    }
}
