package be.evvaria.meridianbet.core.modelui

/**
 * The main header row of a ticket's item list.
 */
data class TicketItemMainHeaderUI(
    override val id: String,
    val title: String,
    val isTemporary: Boolean
) : TicketItemUI()
