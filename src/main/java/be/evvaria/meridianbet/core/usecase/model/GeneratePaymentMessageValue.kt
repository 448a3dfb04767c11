package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.room.model.CurrencyModel

/**
 * Outcome of a payment, from which the status message is built. A non-empty errorMessages replaces
 * errorMessage; push notifications leave the error lines out.
 */
data class GeneratePaymentMessageValue(
    val isError: Boolean,
    val isForPushNotification: Boolean,
    val paymentId: String,
    val paymentType: String,
    val amount: Double,
    val currencyModel: CurrencyModel,
    val errorCode: String?,
    val errorMessage: String?,
    val errorMessages: List<String>
)
