package be.evvaria.meridianbet.core.api.dto.response

import app.data.flow.PaymentMethod

/**
 * The payment methods available to the user.
 */
class PaymentMethodsResponse(
    /** The methods with whether each serves deposits and withdrawals and its place in the lists. */
    val paymentMethods: List<PaymentMethod>? = null
)
