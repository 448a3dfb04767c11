package app.viewmodel

import app.model.ResponseState
import kotlinx.coroutines.CoroutineScope

class LoadConfigCoroutine(
    val viewModel: EventsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val configRepository = viewModel.configRepository
        // Only the first call starts the load; later calls return at once.
        if (configRepository.isRunning) {
            ResponseState.SuccessState(Unit)
        } else {
            // The flag is set before load, so a call made while load suspends sees it and returns.
            configRepository.isRunning = true
            configRepository.load()
        }
    }

}
