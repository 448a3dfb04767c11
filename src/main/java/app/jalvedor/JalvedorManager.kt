package app.jalvedor

import app.ticket.sync.TicketSyncManager

/**
 * The ticket manager: keeps the ticket slip in step with the server (TicketSyncManager).
 */
typealias JalvedorManager = TicketSyncManager
