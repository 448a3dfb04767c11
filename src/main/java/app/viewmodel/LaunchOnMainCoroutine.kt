/*
 * Suspend function object that switches to the main dispatcher, runs SetViewModelValueCoroutine
 * there with the casino view model and state holder, and suspends until it finishes.
 */
package app.viewmodel

import app.ui.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchOnMainCoroutine(
    val viewModel: CasinoViewModel,
    val callback: StateHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main, SetViewModelValueCoroutine(viewModel, callback))
    }
}
