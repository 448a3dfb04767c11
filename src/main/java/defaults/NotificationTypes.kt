package defaults

/**
 * Notification types that are shown as a popup once accepted.
 */
object NotificationTypes {
    @JvmField
    val popupTypes: Set<String> = setOf("POPUP")
}
