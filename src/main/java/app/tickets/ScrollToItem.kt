/*
 * A ticket event naming a ticket and the row position to scroll to.
 */
package app.tickets

data class ScrollToItem(val ticketId: String, val itemPosition: Int) : TicketEvent()
