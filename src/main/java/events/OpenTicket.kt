package events

/**
 * A ticket of the list was tapped, to open its details.
 */
data class OpenTicket(val ticketId: String)
