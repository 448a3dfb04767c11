package ticket.dialog

import be.evvaria.meridianbet.shared.ui.view.widget.mybets.TicketListenerCallback

/**
 * Receives the actions taken on an expanded ticket (repeat the slip, cash out, ...); the ticket
 * lists hand it to each row's expanded view.
 */
typealias TicketDialogListener = (TicketListenerCallback) -> Unit
