package be.evvaria.meridianbet.core.usecase.model

/**
 * Group of events whose casino banners are loaded.
 */
data class GetCasinoBannersValue(
    val eventGroup: String
)
