package be.evvaria.meridianbet.core.usecase.model

/**
 * Text to autocomplete into places, with the autocomplete session token.
 */
data class GetGeoLocationValue(
    val value: String,
    val sessiontoken: String
)
