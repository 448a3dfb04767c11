/*
 * A ticket event that carries only the id of the ticket to delete.
 */
package app.tickets

data class DeleteTicket(val ticketId: String) : TicketEvent()
