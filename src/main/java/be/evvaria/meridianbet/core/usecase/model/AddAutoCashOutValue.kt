package be.evvaria.meridianbet.core.usecase.model

/**
 * Ticket code and the amount at which it is cashed out automatically.
 */
data class AddAutoCashOutValue(
    val code: String,
    val amount: Double
)
