package be.evvaria.meridianbet.core.modelui

/**
 * The amount row of a payment form: its id and the hint shown while it is empty.
 */
data class PaymentAmountRowUI(
    val id: String,
    val hint: String
)
