package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.usecase.model.AddSelectionValue

/**
 * Puts the selection [selectionId] on the ticket; the result goes to addedToTicket.
 */
class SelectSelectionTask(
    private val selectionId: String,
    private val viewModel: TicketViewModel,
    private val argument: Any?
) {
    suspend fun run() {
        Clock.postResult(viewModel.ticketRepository.addSelection(AddSelectionValue(selectionId)), viewModel.addedToTicket)
    }
}
