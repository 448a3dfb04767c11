package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetGamesByEventValue
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the games of the bet builder group: the selected event's games of the selected header's
 * templates, through the games request. Nothing loads while no header is selected.
 */
class LoadBetBuilderCoroutine(
    private val viewModel: MatchDetailsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val header = viewModel.selectedHeader ?: return
        viewModel.gamesRequest.postValue(GetGamesByEventValue(viewModel.selectedEventId, header.templatesIds))
    }
}
