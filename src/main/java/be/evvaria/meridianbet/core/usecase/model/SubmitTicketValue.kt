package be.evvaria.meridianbet.core.usecase.model

/**
 * How to submit the current ticket. onlyListenChanges only waits for changes and submits nothing.
 */
data class SubmitTicketValue(
    val walletType: Int,
    val acceptOddsChanges: Boolean,
    val acceptBonusNotificationPayout: Boolean,
    val onlyListenChanges: Boolean
)
