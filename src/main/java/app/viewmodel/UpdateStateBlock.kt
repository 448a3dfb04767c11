package app.viewmodel

import app.ui.JackpotGamesState

/**
 * UpdateStateBlock stores the given state in the view model.
 */
class UpdateStateBlock(
    private val repository: CasinoViewModel,
    private val state: JackpotGamesState
) {
    suspend operator fun invoke() {
        // Replaces the whole previous state; nothing from the old value is kept.
        repository.jackpotGames.value = state
    }
}
