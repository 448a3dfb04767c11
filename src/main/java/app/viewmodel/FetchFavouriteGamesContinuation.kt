package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchFavouritesCasinoGamesValue

/**
 * Requests the favourite casino games; the result is not used here.
 */
internal suspend fun fetchFavouriteGamesContinuation(viewModel: CasinoViewModel) {
    // The request always carries 8888, and the result is discarded.
    viewModel.getProvidersUseCase.fetchFavouriteGames(
        FetchFavouritesCasinoGamesValue(8888)
    )
}
