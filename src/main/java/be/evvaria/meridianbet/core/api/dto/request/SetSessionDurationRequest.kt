package be.evvaria.meridianbet.core.api.dto.request

/**
 * Sets how long a session may last, for example "UNLIMITED_ACCESS".
 */
data class SetSessionDurationRequest(
    val sessionDuration: String
)
