/*
 * An auto-cash action that carries the whole TicketUI for a turbo payout.
 */
package app.tickets

import be.evvaria.meridianbet.core.modelui.TicketUI

data class TurboPayoutTicket(val ticket: TicketUI) : AutoCashAction()
