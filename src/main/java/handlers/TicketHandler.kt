package handlers

/** What a ticket view is bound with: the screen's callback for the ticket's actions. */
typealias TicketHandler = ticket.dialog.TicketCallback
