package be.evvaria.meridianbet.core.api.dto.response

import app.data.flow.PaymentMethod
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI

/**
 * The payment methods available to the user.
 */
class PaymentMethodsResponse(
    /** The methods with whether each serves deposits and withdrawals and its place in the lists. */
    val paymentMethods: List<PaymentMethod>? = null,
    /** The same methods with their details (name, amounts, inputs). */
    val paymentMethodDetails: List<PaymentMethodUI>? = null
)
