package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchFavouritesCasinoGamesValue

/**
 * Fetches the favourite casino games through the use case of [CasinoViewModel].
 */
class FavouriteCasinoGamesLoader(private val owner: CasinoViewModel) {

    suspend fun load() {
        // The return value is discarded, so this loader posts nothing itself.
        owner.getCategoriesUseCase.fetchFavouriteGames(FetchFavouritesCasinoGamesValue(9999))
    }
}
