package be.evvaria.meridianbet.shared.ui.view.widget.mybets

import app.tickets.TicketEvent

/**
 * An event the ticket list raises from an expanded ticket row.
 */
typealias MyBetsTicketListenerCallback = TicketEvent
