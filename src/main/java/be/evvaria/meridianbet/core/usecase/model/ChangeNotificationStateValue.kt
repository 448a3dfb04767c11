package be.evvaria.meridianbet.core.usecase.model

/**
 * Action ("ACCEPT" or another) taken on a notification; oldStatus is restored if the request fails.
 */
data class ChangeNotificationStateValue(
    val notificationId: String,
    val bulkId: String?,
    val action: String,
    val overrideOtherBonuses: Boolean?,
    val oldStatus: String?,
    val type: String?
)
