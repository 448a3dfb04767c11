package be.evvaria.meridianbet.core.api.dto.response.checkin

/**
 * The token that starts the check-in (identity verification) flow.
 */
data class CheckInTokenResponse(
    val token: String?
)
