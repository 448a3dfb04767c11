package be.evvaria.meridianbet.core.usecase.model

/**
 * Event whose header is updated, with its position and kind.
 */
data class UpdateEventHeaderValue(
    val eventId: Long,
    val position: Int,
    val isFavorite: Boolean,
    val isLive: Boolean,
    val isOutright: Boolean
)
