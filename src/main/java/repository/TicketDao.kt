package repository

/** Another name callers give the ticket repository: the stored tickets and the ticket calls. */
typealias TicketDao = app.data.flow.TicketRepository
