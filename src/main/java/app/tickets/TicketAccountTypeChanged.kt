/*
 * JalvedorEvent pairing an Int value with a TicketUI instance.
 */
package app.tickets

import be.evvaria.meridianbet.core.modelui.TicketUI

data class TicketAccountTypeChanged(val value:Int,val ticketUI:TicketUI) : JalvedorEvent()
