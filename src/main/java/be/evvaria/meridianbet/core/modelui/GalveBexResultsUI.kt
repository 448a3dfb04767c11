package be.evvaria.meridianbet.core.modelui

/**
 * The result of a finished virtual race: the runners in finishing order.
 */
data class GalveBexResultsUI(
    val eventId: Long,
    val results: List<String>
)
