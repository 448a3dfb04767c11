package be.evvaria.meridianbet.core.usecase.model

/**
 * Payment fields for the single-use token by name; empty values are reported together. resultCode
 * comes from the activity that produced them.
 */
data class GenerateSingleUseTokenValue(
    val values: Map<String, String>,
    val resultCode: Int
)
