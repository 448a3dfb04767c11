package be.evvaria.meridianbet.core.api.dto.request

/**
 * Sends or confirms the SMS activation code of an account; a missing phone is filled in before it
 * is sent.
 */
data class SmsActivationRequest(
    val code: String,
    var phone: String?,
    val email: String?
)
