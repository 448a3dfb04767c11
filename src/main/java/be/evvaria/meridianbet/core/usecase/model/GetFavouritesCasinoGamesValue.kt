package be.evvaria.meridianbet.core.usecase.model

/**
 * Most favourite casino games to read.
 */
data class GetFavouritesCasinoGamesValue(
    val size: Int
)
