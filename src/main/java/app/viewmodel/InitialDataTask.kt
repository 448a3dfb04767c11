package app.viewmodel

/**
 * Starts the ticket screens: the current ticket, the ticket list and the active bets load.
 */
class InitialDataTask(private val viewModel: TicketViewModel) {

    fun run() {
        viewModel.initTrigger.postValue(Unit)
        viewModel.loadTicketTrigger.postValue(Unit)
        viewModel.loadTicketsTrigger.postValue(Unit)
        viewModel.loadActiveBetsTrigger.postValue(Unit)
    }
}
