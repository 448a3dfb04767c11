package app.viewmodel

import app.result.ResultState
import kotlinx.coroutines.CoroutineScope

private class StartSessionBlock(
    private val owner: EventsViewModel2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = owner.categoryRepository
        // a session start already requested is not sent a second time
        if (repository.isSessionStartRequested) {
            ResultState(Unit, 2, false)
        } else {
            // The flag is set before the call and never reset here, so later invocations skip the
            // request.
            repository.isSessionStartRequested = true
            repository.getSessionStart()
        }
    }
}
