package be.evvaria.meridianbet.core.usecase.model

/**
 * Event whose header state is reset, or set back.
 */
data class ResetEventHeaderValue(
    val eventId: Long,
    val isReset: Boolean
)
