package be.evvaria.meridianbet.core.usecase.model

/**
 * Whether the live sports or the standard sports are loaded.
 */
data class FetchAndSaveActiveSportsValue(
    val isLive: Boolean
)
