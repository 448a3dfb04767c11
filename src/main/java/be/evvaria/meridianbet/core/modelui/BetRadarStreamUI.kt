package be.evvaria.meridianbet.core.modelui

/**
 * The live stream of an event: the player page and the stream's address, empty when there is
 * none.
 */
data class BetRadarStreamUI(
    val baseUrl: String,
    val url: String
)
