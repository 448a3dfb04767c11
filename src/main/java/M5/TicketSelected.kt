package M5

import be.evvaria.meridianbet.core.modelui.TicketUI

/** A ticket of a list was tapped. */
data class TicketSelected(val ticket: TicketUI)
