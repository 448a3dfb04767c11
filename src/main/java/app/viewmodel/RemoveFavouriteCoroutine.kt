package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddCasinoGameToFavouritesValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the game out of the player's favourites, on the server and in the stored games (the
 * favourite toggle's other branch, the mirror of [AddFavouriteCoroutine]).
 */
class RemoveFavouriteCoroutine(
    private val viewModel: CasinoViewModel,
    private val gameId: Int,
    private val providerId: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.removeFavouriteUseCase.setGameFavourite(AddCasinoGameToFavouritesValue(gameId, providerId))
    }
}
