package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.GetSportRequest
import app.util.Clock

/**
 * Requests the selected sport and posts the result.
 * Usage: invoke() requests the sport, posts the result to sportLiveData and clears the loading flag.
 * Returns: Unit after posting the response.
 */
class GetSportTask(private val viewModel: ContentViewModel, private val forceRefresh: Boolean) {
    suspend operator fun invoke() {
        val result = viewModel.getSportUseCase.execute(
            GetSportRequest(viewModel.sportId, viewModel.isLive, viewModel.dateFilter, forceRefresh)
        )
        Clock.postResult(result, viewModel.sportLiveData)
        // Cleared only after the result is posted; if execute or postResult throws, isLoading
        // stays true.
        viewModel.isLoading = false
    }
}
