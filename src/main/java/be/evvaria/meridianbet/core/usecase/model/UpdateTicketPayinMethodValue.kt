package be.evvaria.meridianbet.core.usecase.model

/**
 * New payin amount of the current ticket.
 */
data class UpdateTicketPayinMethodValue(
    val payin: Double
)
