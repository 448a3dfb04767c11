package be.evvaria.meridianbet.core.usecase.model

/**
 * The slip item whose banker mark turns over.
 */
data class UpdateBunkerStatusValue(
    val itemId: String
)
