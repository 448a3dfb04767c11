package be.evvaria.meridianbet.core.api.dto.request

/**
 * Pays a retail ticket out to the online account.
 */
data class PayoutRetailTicketRequest(
    val ticketId: String,
    val payoutCode: Int
)
