package be.evvaria.meridianbet.core.usecase.model

/**
 * Session duration from the server; "UNLIMITED_ACCESS" ends the timed session.
 */
data class InitSessionTimerValue(
    val sessionDuration: String
)
