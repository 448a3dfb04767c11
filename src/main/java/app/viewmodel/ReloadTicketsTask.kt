package app.viewmodel

/**
 * Reads the current ticket and the ticket list again.
 */
class ReloadTicketsTask(
    private val viewModel: TicketViewModel,
    private val argument: Any?
) {
    fun run() {
        viewModel.loadTicketTrigger.postValue(Unit)
        viewModel.loadTicketsTrigger.postValue(Unit)
    }
}
