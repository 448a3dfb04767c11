package be.evvaria.meridianbet.core.api.dto.request

/**
 * Plays the current ticket from a wallet, saying which changes the user accepts.
 */
data class SubmitTicketRequest(
    val acceptOddsChanges: Boolean,
    val changeLimits: Boolean,
    val acceptBraraTroRatingChange: Boolean,
    val acceptBonusNotificationPayout: Boolean,
    val gameType: String?
)
