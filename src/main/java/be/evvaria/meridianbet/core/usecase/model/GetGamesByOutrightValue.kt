package be.evvaria.meridianbet.core.usecase.model

/**
 * Outright whose games are listed.
 */
data class GetGamesByOutrightValue(
    val outrightId: String
)
