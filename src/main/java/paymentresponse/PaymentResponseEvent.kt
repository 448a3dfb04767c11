package paymentresponse

import be.evvaria.meridianbet.core.room.model.CurrencyModel

/**
 * What a payment request answers with and the main screen then shows: a provider page to load
 * (with posted data), a url or html page, a message, or the details of an Ackrilla or Monri
 * payment to finish in the provider's own form.
 */
sealed class PaymentResponseEvent

data class OpenPaymentPage(val url: String, val postData: String?) : PaymentResponseEvent()

data class OpenUrl(val url: String) : PaymentResponseEvent()

data class OpenHtml(val html: String) : PaymentResponseEvent()

/** [message] is a translation key; null shows nothing. */
data class ShowMessage(val message: String?) : PaymentResponseEvent()

data class AckrillaPayment(
    val paymentMethodId: String?,
    val displayName: String?,
    val providerImage: String?,
    val currency: CurrencyModel,
    val amount: Double,
    val accountId: String?,
    val paymentId: String?,
    val htmlInstructions: String?,
    val sdkParameters: Map<String, String>?,
) : PaymentResponseEvent()

data class MonriPayment(
    val paymentMethodId: String?,
    val displayName: String?,
    val providerImage: String?,
    val currency: CurrencyModel,
    val amount: Double,
    val accountId: String?,
    val paymentId: String?,
    val htmlInstructions: String?,
    val authenticityToken: String?,
    val errorHtml: String?,
    val successHtml: String?,
    val sdkParameters: Map<String, String>?,
) : PaymentResponseEvent()
