package be.evvaria.meridianbet.core.usecase.model

/**
 * Newly created ticket to log.
 */
data class LogNewTicketValue(
    val ticketId: String
)
