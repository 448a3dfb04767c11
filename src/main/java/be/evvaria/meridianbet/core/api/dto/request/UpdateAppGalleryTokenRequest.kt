package be.evvaria.meridianbet.core.api.dto.request

/**
 * Registers the AppGallery push token of the device.
 */
data class UpdateAppGalleryTokenRequest(
    val token: String
)
