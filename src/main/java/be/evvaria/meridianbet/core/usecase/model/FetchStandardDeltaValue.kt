package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport whose changed standard events are fetched.
 */
data class FetchStandardDeltaValue(
    val sportId: Long
)
