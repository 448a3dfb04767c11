package tickets

/** A request to open the details of the ticket with [ticketId]. */
data class TicketDetailsAction(val ticketId: String)
