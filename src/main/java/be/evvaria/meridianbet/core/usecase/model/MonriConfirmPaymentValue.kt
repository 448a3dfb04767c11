package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.api.dto.request.Transaction

/**
 * Monri payment to confirm: the client secret and token of the payment, the payment method data,
 * the cardholder details and where to return after a 3-D Secure step.
 */
data class MonriConfirmPaymentValue(
    val clientSecret: String,
    val authenticityToken: String,
    val paymentMethod: Map<String, Any?>,
    val transaction: Transaction,
    val redirectUrl: String?
)
