/*
 * Sets or clears one game's favourite flag for a market and posts the outcome into the match
 * details view model's gamesState.
 */
package app.viewmodel

import app.casino.sync.CasinoDataFetcher
import be.evvaria.meridianbet.core.usecase.model.SetGameFavouriteValue

class SetGameFavouriteAction(
    private val viewModel: MatchDetailsViewModel,
    private val gameId: Long,
    private val favourite: Boolean,
    private val marketId: Long
) {
    suspend fun run() {
        val value = SetGameFavouriteValue(gameId, favourite, marketId)
        // When setFavourite resolves to the extension below, it only forwards the value to
        // setGameFavourite.
        postResult(viewModel.templatesUseCase.setFavourite(value), viewModel.gamesState)
    }
}

/** The name the match details screen gives the game template favourite toggle. */
suspend fun CasinoDataFetcher.setFavourite(value: SetGameFavouriteValue) = setGameFavourite(value)
