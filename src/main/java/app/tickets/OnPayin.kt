package app.tickets

/**
 * The slip's pay button was tapped: the current ticket is to be paid in.
 */
object OnPayin : TicketDataEvent()
