package be.evvaria.meridianbet.core.modelui

/**
 * One game of a ticket row: its name, the chosen selection if any, and its status code, which
 * picks the text colour.
 */
data class TicketGameNameModelUI(
    val gameName: String,
    val selectionName: String?,
    val status: String?
)
