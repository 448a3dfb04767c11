package be.evvaria.meridianbet.core.api.dto.request

/**
 * Adds a casino game to, or removes it from, the user's favourites.
 */
data class AddRemoveCasinoGameToFavouritesRequest(
    val gameId: Int,
    val providerId: Int
)
