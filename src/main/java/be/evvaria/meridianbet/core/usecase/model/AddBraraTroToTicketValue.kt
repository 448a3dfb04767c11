package be.evvaria.meridianbet.core.usecase.model

/**
 * Bet boost selections to add, and the id (market id) of the boost they belong to.
 */
data class AddBraraTroToTicketValue(
    val selections: List<Any?>,
    val braraTroId: String
)
