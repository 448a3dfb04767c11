package app.ticket

/**
 * The ticket logic the ticket view model is built with.
 */
class TicketFlowUseCase
