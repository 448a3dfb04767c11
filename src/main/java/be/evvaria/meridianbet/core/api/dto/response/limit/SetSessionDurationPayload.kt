package be.evvaria.meridianbet.core.api.dto.response.limit

/**
 * The session duration set on the account, null when none is set.
 */
data class SetSessionDurationPayload(
    val sessionDuration: String?
)
