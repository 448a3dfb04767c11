package app.ticket

/**
 * The ids of the selections on the ticket. Event rows colour a selection button from
 * [isSelected] after each tap.
 */
object TicketSelections {

    /** The selection ids on the ticket. */
    val ids: MutableSet<String> = mutableSetOf()

    /** Whether the selection [id] is on the ticket. */
    fun isSelected(id: String): Boolean = id in ids
}
