package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource

/**
 * Applies the outcome of a ticket change: an error goes to errorGeneral; without one the ticket
 * is read again.
 */
class ApplyFilterTask(
    private val viewModel: TicketViewModel,
    private val error: ErrorResult?
) {
    fun run() {
        if (error != null) {
            viewModel.errorGeneral.postValue(LoadingResource(error))
        } else {
            viewModel.loadTicketTrigger.postValue(Unit)
        }
    }
}
