package external

/** The ticket (slip) store. */
typealias TicketSource = app.data.flow.TicketRepository
