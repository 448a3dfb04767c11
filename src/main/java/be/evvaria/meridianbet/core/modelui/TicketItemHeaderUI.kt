package be.evvaria.meridianbet.core.modelui

/**
 * A section header row of a ticket's item list.
 */
data class TicketItemHeaderUI(
    override val id: String,
    val title: String,
    val isTemporary: Boolean
) : TicketItemUI()
