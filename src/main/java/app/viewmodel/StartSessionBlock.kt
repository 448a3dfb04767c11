package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.CoroutineScope

internal class StartSessionBlock(
    private val owner: EventsPollingViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = owner.categoryRepository
        // a session start already requested is not sent a second time
        if (repository.isSessionStartRequested) {
            SuccessState(Unit)
        } else {
            // The flag is set before the call and never reset here, so later invocations skip the
            // request.
            repository.isSessionStartRequested = true
            repository.getSessionStart()
        }
    }
}
