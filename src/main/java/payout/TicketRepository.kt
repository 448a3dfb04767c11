package payout

/**
 * The ticket an early-payout notice opens (EarlyPayoutInfoWidget.onTicket hears of it): the ticket
 * as the screens show it.
 */
typealias TicketRepository = be.evvaria.meridianbet.core.modelui.TicketUI
