package be.evvaria.meridianbet.core.api.dto.response

/**
 * The HTML instructions of a payment method for a payment type and currency.
 */
class HTMLInstructionResponse(
    val paymentMethodInstruction: String?
)
