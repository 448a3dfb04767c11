package payout

/** The ticket an early-payout notice opens (WidgetEventRouter kind 15 hands it to EarlyPayoutInfoWidget.onTicket). */
typealias TicketRepository = be.evvaria.meridianbet.core.modelui.TicketUI
