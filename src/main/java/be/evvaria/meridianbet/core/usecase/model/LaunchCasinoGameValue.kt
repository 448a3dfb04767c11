package be.evvaria.meridianbet.core.usecase.model

/**
 * Casino game to launch in the given locale, with an optional alternative launch type.
 */
data class LaunchCasinoGameValue(
    val casinoGameId: Int,
    val locale: String,
    val alternativeLaunchType: String?
)
