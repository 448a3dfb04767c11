package be.evvaria.meridianbet.core.usecase.model

/**
 * Saved payment phone number of a user to delete.
 */
data class DeletePaymentPhoneNumbersValue(
    val userId: String,
    val phoneNumber: String,
    val countryCode: String
)
