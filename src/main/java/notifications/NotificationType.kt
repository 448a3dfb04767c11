package notifications

/**
 * Notification types: the ones that carry a bonus, which the toolbar's bell shows apart.
 */
object NotificationType {

    @JvmField
    val bonusTypes: Set<String> = setOf("BONUS", "DEPOSIT_BONUS", "REGISTRATION_BONUS", "CASINO_PROMOTION")
}
