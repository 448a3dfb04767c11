package app.viewmodel

/**
 * Fetches the ticket [ticketId] from the server and stores it; the result goes to historyLive.
 */
class TicketByIdTask(
    private val viewModel: TicketViewModel,
    private val ticketId: String
) {
    suspend fun run() {
        viewModel.loadTicket(ticketId)
    }
}
