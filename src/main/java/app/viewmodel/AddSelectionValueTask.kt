/*
 * Adds a selection value through one of two repositories, chosen by whether the key is cached. It
 * then hands any failure to the view model's filter.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddSelectionValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult

class AddSelectionValueTask(
    private val selectionKey: String,
    private val viewModel: TicketViewModel, private val selectionValue: String
) {
    suspend fun execute() {
        var result: ErrorResult? = null
        // Keys found in SelectionCache go to ticketRepository, and any other key goes to
        // reportRepository.
        if (SelectionCache.contains(selectionKey)) {
            val state = viewModel.ticketRepository.addSelection(AddSelectionValue(selectionKey, selectionValue))
            result = if (state is ErrorResult) ErrorResult(state.message) else null
        } else {
            val state = viewModel.reportRepository.addSelection(AddSelectionValue(selectionKey, selectionValue))
            result = if (state is ErrorResult) ErrorResult(state.message) else null
        }
        // Runs on both paths: null on success, otherwise a new ErrorResult carrying only the
        // message.
        viewModel.applyFilter(result)
    }
}
