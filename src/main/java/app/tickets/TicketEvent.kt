package app.tickets

/**
 * An event raised from the ticket list: a ticket clicked, collapsed, shared, deleted or scrolled to.
 */
sealed class TicketEvent
