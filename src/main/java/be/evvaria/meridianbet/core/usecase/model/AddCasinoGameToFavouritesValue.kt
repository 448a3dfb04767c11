package be.evvaria.meridianbet.core.usecase.model

/**
 * Casino game, with its provider, whose favourite mark is toggled.
 */
data class AddCasinoGameToFavouritesValue(
    val casinoGameId: Int,
    val casinoProviderId: Int
)
