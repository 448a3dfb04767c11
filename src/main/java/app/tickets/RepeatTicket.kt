/*
 * An auto-cash action that carries only the id of the ticket to repeat.
 */
package app.tickets

data class RepeatTicket(val ticketId: String) : AutoCashAction()
