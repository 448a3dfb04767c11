/*
 * Removes an entry from a ticket through the reports use case with the given reason, and posts the
 * result to the view model's progress LiveData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.RemoveBraraTroFromTicketValue

class RemoveBraraTroCoroutine(
    private val ticketId: Int,
    private val reason: String,
    private val viewModel: TicketViewModel
) {

    suspend fun remove() {
        postResult(
            viewModel.reportsUseCase.removeBraraTro(
                RemoveBraraTroFromTicketValue(
                    ticketId,
                    reason
                )
            ),
            viewModel.progressLive
        )
    }
}
