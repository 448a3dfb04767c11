package be.evvaria.meridianbet.core.usecase.model

/**
 * Saved Monri card token to pay with; null for a new card.
 */
data class MonriPanTokenValue(
    val panToken: String?
)
