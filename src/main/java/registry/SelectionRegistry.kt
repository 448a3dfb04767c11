package registry

import app.ticket.TicketSelections

/** Whether a selection is on the ticket, by its id (the ticket's selections, [TicketSelections]). */
object SelectionRegistry {
    fun isRegistered(selectionId: String): Boolean = TicketSelections.isSelected(selectionId)
}
