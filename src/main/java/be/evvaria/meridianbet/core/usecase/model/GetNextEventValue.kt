package be.evvaria.meridianbet.core.usecase.model

/**
 * Event after which the next one is looked up.
 */
data class GetNextEventValue(
    val currentEventId: Long,
    val query: String
)
