/*
 * An auto-cash action pairing a TicketUI with the View to share; its text form is labelled
 * ShareTicket.
 */
package app.tickets

import android.view.View
import be.evvaria.meridianbet.core.modelui.TicketUI

data class ShareTicketView(val ticket: TicketUI, val viewToShare: View) : AutoCashAction() {
    override fun toString(): String = "ShareTicket(ticket=$ticket, viewToShare=$viewToShare)"
}
