/*
 * A ticket event that carries only the id of the ticket to collapse.
 */
package app.tickets

data class OnTicketCollapse(val ticketId: String) : TicketEvent()
