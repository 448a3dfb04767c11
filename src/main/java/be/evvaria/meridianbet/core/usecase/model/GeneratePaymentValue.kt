package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.modelui.CheckPaymentResponseUI

/**
 * A payment that reached a final state, for the status shown to the user: its id and state,
 * whether it failed and whether it was a "DEPOSIT" or a "WITHDRAW".
 */
data class GeneratePaymentValue(
    val paymentId: String?,
    val paymentState: String?,
    val isError: Boolean,
    val paymentType: String?
)

fun CheckPaymentResponseUI?.mapToGeneratePaymentValue(isError: Boolean, paymentType: String?): GeneratePaymentValue =
    GeneratePaymentValue(this?.paymentId, this?.paymentState, isError, paymentType)
