package ticket.dialog

import M5.TicketSelected
import app.tickets.AddAutoCashValue
import app.tickets.TicketItemEvent
import be.evvaria.meridianbet.core.modelui.TicketUI

/**
 * What a ticket view asks of the screen that shows it: a tap on one of its items, cash out, auto
 * cash out, repeating the ticket, and picking a ticket of a list.
 */
interface TicketCallback {
    fun onTicketItemClick(event: TicketItemEvent)

    fun cashOut(ticket: TicketUI)

    fun enableAutoCashOut(value: AddAutoCashValue)

    fun repeat(ticket: TicketUI)

    operator fun invoke(event: TicketSelected)
}
