package app.ticket

import java.util.concurrent.ConcurrentHashMap

/**
 * The ids of the selections on the ticket. Event rows colour a selection button from
 * [isSelected] after each tap; a tap turns its id over at once ([toggle]), the stored current ticket
 * adds its picks (TicketRepository.saveTicket), and a pick it no longer holds leaves
 * (TicketUseCases.updateSelection).
 */
object TicketSelections {

    /** The selection ids on the ticket; read on the main thread, changed from the ticket's tasks. */
    val ids: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Whether the selection [id] is on the ticket. */
    fun isSelected(id: String): Boolean = id in ids

    /** The tapped selection [id] goes on (or off) the ticket. */
    fun toggle(id: String) {
        if (!ids.remove(id)) ids.add(id)
    }
}
