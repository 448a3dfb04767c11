package be.evvaria.meridianbet.core.room.model

import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * A boosted event of the home boost list; boosterType is "BET_BOOST" or "SINGLE_BOOST". A bet
 * boost joins [selections] of event [eventId] ([home] - [away]) into one pick at [boostPrice]
 * instead of their product [startPrice].
 */
data class BraraTroEventUI(
    override val braraTroId: String,
    val boosterType: String?,
    val eventId: Long = 0L,
    val home: String? = null,
    val away: String? = null,
    val selections: List<SelectionUI> = emptyList(),
    val startPrice: Double = 0.0,
    val boostPrice: Double = 0.0
) : BraraTroUI()
