package app.multiples

import app.data.flow.TicketRepository

/**
 * The multiples (system combinations) of the ticket, kept with the ticket itself in
 * [ticketRepository].
 */
class TicketMultiplesRepository(val ticketRepository: TicketRepository)
