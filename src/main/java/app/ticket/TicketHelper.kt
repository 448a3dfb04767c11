package app.ticket

/**
 * The ticket side the payment view model is built with (its sessionRepository); the payment
 * screens call nothing on it.
 */
class TicketHelper
