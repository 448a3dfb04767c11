package be.evvaria.meridianbet.core.usecase.model

/**
 * New bunker status to store.
 */
data class UpdateBunkerStatusValue(
    val status: String
)
