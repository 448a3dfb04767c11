package notifications

/**
 * Notification statuses: the ones that count as new for the toolbar's bell.
 */
object NotificationStatus {

    @JvmField
    val newStatuses: Set<String> = setOf("NEW")
}
