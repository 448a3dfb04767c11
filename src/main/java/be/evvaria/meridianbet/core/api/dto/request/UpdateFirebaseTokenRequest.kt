package be.evvaria.meridianbet.core.api.dto.request

/**
 * Registers the Firebase push token of the device.
 */
data class UpdateFirebaseTokenRequest(
    val token: String
)
