package app.usecase

import be.evvaria.meridianbet.core.modelui.PaymentStatusUI
import be.evvaria.meridianbet.core.usecase.model.GeneratePaymentValue

/**
 * Builds the status shown when a payment reaches a final state; the message is the payment's
 * state.
 */
object PaymentStatusFactory {
    @JvmStatic
    fun create(value: GeneratePaymentValue): PaymentStatusUI =
        PaymentStatusUI(value.paymentState ?: "", value.isError, value.paymentType)
}
