/*
 * Builds the payment screens' withdrawal result from a server response plus the request's own
 * details.
 */
package mapper

import be.evvaria.meridianbet.core.modelui.PaymentWithdrawReponseUI
import paymentmodel.PaymentWithdrawResult

/**
 * Maps payment responses to what the payment screens show.
 */
object PaymentMapper {
    /**
     * Only paymentState is read from the response; every other field is passed through from the
     * arguments as given.
     */
    @JvmStatic
    fun toWithdrawResult(
        response: PaymentWithdrawReponseUI,
        paymentMethod: Any?,
        amount: Double,
        accountId: String,
        paymentId: String
    ): PaymentWithdrawResult = PaymentWithdrawResult(paymentId, response.paymentState, amount, accountId, paymentMethod)
}
