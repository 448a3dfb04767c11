package be.evvaria.meridianbet.core.usecase.model

/**
 * Retail ticket to pay out to the online account, with its payout code.
 */
data class PayoutRetailTicketValue(
    val ticketId: String,
    val payoutCode: Int
)
