package be.evvaria.meridianbet.core.room.model

/**
 * The ticket limits the server reports as broken; stored as JSON in the ticket. The error message
 * is cleared when the ticket is submitted again.
 */
data class ViolatedConstraintsModel(
    var errorMessage: String?
)
