package be.evvaria.meridianbet.core.usecase.model

/**
 * Client and balance whose saved payment phone numbers are fetched.
 */
data class GetPaymentPhoneNumbersValue(
    val clientId: String,
    val balance: String
)
