package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Starts a refresh of the outcome repository unless one is already running.
 */
class SessionRefreshContinuation(
    private val viewModel: EventsPollingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outcomeRepository = viewModel.outcomeRepository
        // While the flag is set, a later call skips refresh. Nothing in this class clears it.
        if (outcomeRepository.isRefreshing) {
            SuccessState(Unit)
        } else {
            // The flag is set before refresh starts.
            outcomeRepository.isRefreshing = true
            outcomeRepository.refresh()
        }
    }
}
