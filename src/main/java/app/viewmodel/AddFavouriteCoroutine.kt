package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddCasinoGameToFavouritesValue

/**
 * Only calls setGameFavourite. No LiveData here gets the result.
 */
suspend fun CasinoViewModel.toggleFavourite(id:Int, providerId: Int){
    getGames.setGameFavourite(AddCasinoGameToFavouritesValue(id, providerId))
}
