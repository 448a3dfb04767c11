package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.CoroutineScope

class LoadDeltaCoroutine(
    val viewModel: EventsPollingViewModel,
    val id: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val betRepository = viewModel.betRepository
        // Only the first call starts the load; later calls return at once.
        if (betRepository.isRunning) {
            SuccessState(Unit)
        } else {
            // The flag is set before loadDelta, so a call made while it suspends sees it and
            // returns.
            betRepository.isRunning = true
            betRepository.loadDelta(id)
        }
    }

}
