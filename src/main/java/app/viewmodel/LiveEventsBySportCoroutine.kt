/*
 * Fetches the live events for one sport through the user use case's updateEventHeader and posts
 * that result into the view model's scrollState.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue

class LiveEventsBySportCoroutine(
        private val repository: LiveSportsViewModel,
        private val sportId: Long
) {

    suspend operator fun invoke() {
        repository.scrollState.postResult(
                repository.userUseCase.updateEventHeader(
                        GetLiveEventsBySportValue(sportId)
                )
        )
    }
}
