package be.evvaria.meridianbet.core.usecase.model

/**
 * Event whose visibility is set.
 */
data class ChangeEventVisibilityValue(
    val eventId: Long,
    val visibility: Int
)
