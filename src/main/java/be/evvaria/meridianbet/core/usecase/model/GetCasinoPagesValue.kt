package be.evvaria.meridianbet.core.usecase.model

/**
 * Navigation type and internal URL whose casino pages are read.
 */
data class GetCasinoPagesValue(
    val internalUrl: String,
    val navigationType: String
)
