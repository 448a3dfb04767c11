/*
 * Sends a session duration request built from the view model's limit type and posts the result to
 * sessionDurationLive.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.SetSessionDurationRequest
import app.util.Clock

class SetSessionDurationCoroutine(
    private val repository: LimitAvailabilityViewModel,
) {
    suspend fun invoke() {
        // A null limit type is sent as an empty string instead of failing.
        val request = SetSessionDurationRequest(repository.limitType ?: "")
        val result = repository.sessionDurationUseCase.setSessionDuration(request)

        Clock.postResult(result, repository.sessionDurationLive)
    }
}
