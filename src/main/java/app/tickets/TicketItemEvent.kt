package app.tickets

/**
 * An event raised from a bet slip row, naming the ticket item it concerns.
 */
sealed class TicketItemEvent
