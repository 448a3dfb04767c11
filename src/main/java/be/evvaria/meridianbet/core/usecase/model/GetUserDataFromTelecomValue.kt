package be.evvaria.meridianbet.core.usecase.model

/**
 * Authorization code from the telecom operator, and the phone number it was given for.
 */
data class GetUserDataFromTelecomValue(
    val code: String,
    val phoneNumber: String
)
