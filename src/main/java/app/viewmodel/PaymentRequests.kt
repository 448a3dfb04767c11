package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.usecase.model.PostPaymentValue

/*
 * The request values of PaymentViewModel's triggers and calls.
 */

/** One input row of a payment form, as the payment methods' input parameters give it. */
typealias PaymentBonusTicket = InputParameters

/** A deposit or withdraw request of the view model's deposit and withdraw triggers. */
typealias TransactionsRequest = PostPaymentValue

/** The payment method whose limits are asked for. */
class PaymentIdRequest(val paymentId: String?)

/** A payment provider ([id]) and the screen's type ([result], e.g. "withdraw"). */
data class PaymentResultValue(
    val id: String,
    val result: String?
)

/** The amount entered for a payment method; [isMax] asks for the method's maximum, else its minimum. */
data class PaymentMethodValue(
    val paymentId: String?,
    val amount: Double,
    val isMax: Boolean
)
