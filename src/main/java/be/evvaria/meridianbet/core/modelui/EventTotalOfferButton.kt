package be.evvaria.meridianbet.core.modelui

/**
 * The button at the end of a sport's events that opens its whole offer; [sportType] 2 is live.
 */
data class EventTotalOfferButton(
    override val uuid: String,
    val sportId: Long,
    val sportName: String,
    val sportType: Int
) : EventUI()
