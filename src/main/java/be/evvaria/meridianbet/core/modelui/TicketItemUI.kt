package be.evvaria.meridianbet.core.modelui

/**
 * One row of a ticket's item list: a header, a selection or a virtual-game selection. Rows are
 * told apart by [id]; [eq] compares their whole content.
 */
sealed class TicketItemUI {
    abstract val id: String

    fun eq(other: TicketItemUI): Boolean = this == other
}
