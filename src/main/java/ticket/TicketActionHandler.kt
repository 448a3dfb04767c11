package ticket

import events.OpenTicket

/** Takes the taps on a ticket list's rows: open that ticket's details. */
typealias TicketActionHandler = (OpenTicket) -> Unit
