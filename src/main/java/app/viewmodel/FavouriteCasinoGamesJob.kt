/*
 * Collects the favourite-games flow from the favourites DAO, sized by a
 * GetFavouritesCasinoGamesValue of 100, and posts each emitted state to favouriteGames.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetFavouritesCasinoGamesValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun loadFavouriteCasinoGames(viewModel: CasinoViewModel) {
    val size = 100
    val getFavouritesCasinoGamesValue = GetFavouritesCasinoGamesValue(size)
    val favouritesDao = viewModel.removeFavouriteUseCase.casinoRepository.favouritesDao
    val response = favouritesDao.getFavouriteGames(getFavouritesCasinoGamesValue.size)
    // flowOn runs the DAO flow on Default, and collect suspends until that flow completes.
    response.flowOn(Dispatchers.Default).collect{
        viewModel.apply {
            it.postResult(this.favouriteGames)
        }
    }
}
