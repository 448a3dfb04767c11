package be.evvaria.meridianbet.core.modelui

/**
 * One odds button of a market: its name and price, how the odds moved ([oddsChange], 3 up and 4
 * down), and whether it is in the ticket. [iconInsteadName] is a drawable shown in place of the
 * name, for ball games.
 */
data class SelectionUI(
    val id: String,
    val name: String,
    val price: String,
    var oddsChange: Int,
    var inTicket: Boolean,
    val isActive: Boolean,
    val clickable: Boolean,
    val isCustomBet: Boolean,
    val isLessThanOne: Boolean,
    val iconInsteadName: Int?,
    val state: String?
)
