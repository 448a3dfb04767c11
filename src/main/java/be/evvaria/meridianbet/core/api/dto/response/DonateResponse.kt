package be.evvaria.meridianbet.core.api.dto.response

/**
 * The answer to a donation, with the message to show on success.
 */
data class DonateResponse(
    val successfulDonationMessage: String?
)
