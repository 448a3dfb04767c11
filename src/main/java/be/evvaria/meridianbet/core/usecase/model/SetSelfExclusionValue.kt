package be.evvaria.meridianbet.core.usecase.model

/**
 * Self-exclusion limit and the period chosen for it.
 */
data class SetSelfExclusionValue(
    val limitId: String,
    val selectedPeriod: String?
)
