package be.evvaria.meridianbet.core.api.dto.request

/**
 * Sets the stake a new ticket starts with.
 */
data class UpdateDefaultPayinRequest(
    val defaultPayin: Double
)
