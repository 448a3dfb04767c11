package be.evvaria.meridianbet.core.api.dto.request

/**
 * Saves which tab the user shows at which position.
 */
data class UpdateDisplayedTabRequest(
    val tabId: String,
    val position: Int,
    val tabName: String
)
