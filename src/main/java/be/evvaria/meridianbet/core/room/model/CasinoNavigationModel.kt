package be.evvaria.meridianbet.core.room.model

/**
 * A casino navigation entry as the server returns it, with the casino pages it is shown on.
 */
data class CasinoNavigationModel(
    val displayOnPages: List<Int>
)
