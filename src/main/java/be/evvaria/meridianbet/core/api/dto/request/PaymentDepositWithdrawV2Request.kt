package be.evvaria.meridianbet.core.api.dto.request

import be.evvaria.meridianbet.core.room.model.CurrencyModel

import java.util.ArrayList

/**
 * A deposit or withdrawal through a payment method: the amount in a currency, the language of the
 * answer and the values of the method's input fields.
 */
data class PaymentDepositWithdrawV2Request(
    val paymentProviderId: String,
    val paymentAccountId: String,
    val paymentMethodId: String,
    val amount: Number,
    val currency: CurrencyModel,
    val language: String,
    val paymentInputParameters: ArrayList<InputParametersRequest>?
)
