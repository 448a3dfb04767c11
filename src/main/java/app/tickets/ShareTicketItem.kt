/*
 * A ticket event that carries a TicketUI, but its text form is labelled ShareTicket.
 */
package app.tickets

import be.evvaria.meridianbet.core.modelui.TicketUI

data class ShareTicketItem(val item: TicketUI) : TicketEvent() {
    override fun toString(): String = "ShareTicket(item=$item)"
}
