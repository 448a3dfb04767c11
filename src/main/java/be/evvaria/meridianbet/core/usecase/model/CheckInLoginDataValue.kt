package be.evvaria.meridianbet.core.usecase.model

/**
 * Check-in application id to log in with.
 */
data class CheckInLoginDataValue(
    val appId: String
)
