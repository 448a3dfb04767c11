package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Loads the selected match details, stores the list on success and posts
 * the result into [MatchDetailsViewModel.filteredMatches].
 */
class SelectedListUpdater(private val owner: MatchDetailsViewModel) {

    suspend fun load() {
        val result = owner.getEventUseCase.load(owner.selectedEventId)
        when (result) {
            is SuccessState -> {
                // matchDetails changes only on success, and a null list is stored as empty so
                // readers never get null.
                owner.matchDetails = result.data as List<Any?>? ?: emptyList()
            }
            else -> {}
        }
        postResource(result, owner.filteredMatches)
    }
}
