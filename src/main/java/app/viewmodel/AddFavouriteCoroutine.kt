package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddCasinoGameToFavouritesValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Only calls setGameFavourite. No LiveData here gets the result.
 */
suspend fun CasinoViewModel.toggleFavourite(id:Int, providerId: Int){
    getGames.setGameFavourite(AddCasinoGameToFavouritesValue(id, providerId))
}

/**
 * Adds the game to the player's favourites, on the server and in the stored games (the favourite
 * toggle's branch 0; the body is [AddFavouriteCall]).
 */
class AddFavouriteCoroutine(
    private val viewModel: CasinoViewModel,
    private val gameId: Int,
    private val providerId: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AddFavouriteCall(viewModel, gameId, providerId)()
    }
}
