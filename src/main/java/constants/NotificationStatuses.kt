package constants

/**
 * Notification statuses of the notification list: a NEW row can be tapped (and is drawn in the
 * highlight colour); NEW and SEEN rows can still be accepted or declined.
 */
object NotificationStatuses {

    val clickableStatuses: Set<String?> = setOf("NEW")

    val actionableStatuses: Set<String?> = setOf("NEW", "SEEN")
}
