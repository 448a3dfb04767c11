package be.evvaria.meridianbet.core.modelui

/**
 * The region a notification points to; the ids are 0 when the region is not stored.
 */
data class RegionForOpenNotificationUI(
    val regionId: Long,
    val sportId: Long
)
