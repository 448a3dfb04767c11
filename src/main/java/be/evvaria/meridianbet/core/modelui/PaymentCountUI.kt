package be.evvaria.meridianbet.core.modelui

/**
 * A payment made since the player last looked, and whether it succeeded.
 */
data class PaymentCountUI(
    val id: String,
    val isSuccess: Boolean
)
