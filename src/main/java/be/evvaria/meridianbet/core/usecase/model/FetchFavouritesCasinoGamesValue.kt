package be.evvaria.meridianbet.core.usecase.model

/**
 * Most favourite casino games to fetch.
 */
data class FetchFavouritesCasinoGamesValue(
    val size: Int
)
