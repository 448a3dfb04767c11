package be.evvaria.meridianbet.core.usecase.model

/**
 * Registration field type and the value checked as not taken.
 */
data class ValidateFieldUniquenessValue(
    val type: String,
    val value: String
)
