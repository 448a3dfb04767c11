/*
 * Fetches live events for one sport id through the user use case and posts the result into the
 * view model's liveEventsResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue

class LiveEventsBySportLiveData(
    private val viewModel: LiveSportsViewModel,
    private val sportId: Long
) {
    suspend fun load() {
        val result = viewModel.liveEventsResult
        postResult(
            viewModel.userUseCase.getLiveEventsBySport(
                GetLiveEventsBySportValue(sportId)
            ), result
        )
    }
}
