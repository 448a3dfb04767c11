package be.evvaria.meridianbet.core.usecase.model

/**
 * Id of the event to observe.
 */
data class GetEventByIdValue(
    val eventId: Long
)
