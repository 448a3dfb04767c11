/*
 * An auto-cash action that carries the whole TicketUI to be printed.
 */
package app.tickets

import be.evvaria.meridianbet.core.modelui.TicketUI

data class PrintTicket(val ticket: TicketUI) : AutoCashAction()
