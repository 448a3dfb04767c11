package be.evvaria.meridianbet.core.modelui

/**
 * Card options of a payment method: whether a card may be saved and whether the terms must be
 * accepted, with the link to them.
 */
data class PaymentClientParamUI(
    val saveCardOption: Boolean?,
    val termsAndConditionsButton: Boolean?,
    val termsAndConditionsUrl: String?
)
