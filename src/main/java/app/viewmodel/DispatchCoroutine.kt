/*
 * Runs CasinoMainCoroutine, built from the casino view model and session store, on the main
 * dispatcher. invoke suspends until that block finishes and ignores the scope it receives.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.SessionStore

class DispatchCoroutine(
    private val viewModel: CasinoViewModel,
    private val store: SessionStore
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main, CasinoMainCoroutine(viewModel, store))
    }
}
