package events

/**
 * A region of a sport's list was tapped, to fold or unfold it.
 */
data class RegionClicked(val regionId: Long) : SearchItemEvent()
