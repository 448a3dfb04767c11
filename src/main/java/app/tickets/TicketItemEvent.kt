package app.tickets

/**
 * An event raised from a bet slip row, naming the ticket item it concerns. The ticket lists pass
 * it on with their own ticket events.
 */
sealed class TicketItemEvent : TicketEvent()
