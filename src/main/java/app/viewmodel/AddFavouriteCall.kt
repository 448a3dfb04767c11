/*
 * Marks a game as a favourite by passing its game id and provider id to the view model's favourite
 * use case.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddCasinoGameToFavouritesValue

class AddFavouriteCall(
    val viewModel: CasinoViewModel,
    val gameId: Int,
    val providerId: Int
) {
    suspend operator fun invoke() {
        viewModel.addFavouriteUseCase.setGameFavourite(
            AddCasinoGameToFavouritesValue(gameId, providerId)
        )
    }
}
