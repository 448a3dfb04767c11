package adapters

/** Another name callers give the adapter of a ticket's item rows. */
typealias TicketItemsAdapter = app.tickets.TicketItemsAdapter
