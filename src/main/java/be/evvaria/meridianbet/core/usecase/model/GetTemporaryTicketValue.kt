package be.evvaria.meridianbet.core.usecase.model

/**
 * Ticket to observe: by temporary code when getByTemporaryCode is set, else by ticket id.
 */
data class GetTemporaryTicketValue(
    val id: String,
    val getByTemporaryCode: Boolean = false
)
