package be.evvaria.meridianbet.core.modelui

/**
 * The outcome of confirming a Monri card payment: a 3-D Secure page to open ([redirectTo]), or
 * the order's result with its [responseCode]; [date] is formatted for display.
 */
data class MonriConfirmUI(
    val redirectTo: String?,
    val orderNumber: String?,
    val amount: Double,
    val currency: String?,
    val responseCode: String?,
    val date: String,
    val message: String?
)
