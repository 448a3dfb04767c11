package app.tickets

/**
 * An event raised from the bet slip's details that asks for the payin.
 */
sealed class TicketDataEvent
