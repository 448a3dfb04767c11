package be.evvaria.meridianbet.core.api.dto.request

/**
 * Accepts or declines a notification offer; overrideOtherBonuses replaces bonuses already active.
 */
data class ChangeNotificationStateRequest(
    val notificationId: String,
    val bulkId: String?,
    val action: String,
    val overrideOtherBonuses: Boolean?
)
