package app.viewmodel

import app.request.RequestGate
import app.util.Clock
import be.evvaria.meridianbet.core.usecase.model.SubmitTicketValue

class SubmitTicketTask(
    private val ticketType: Int,
    private val viewModel: TicketViewModel,
    private val isLive: Boolean,
    private val isPrinted: Boolean,
    private val isConfirmed: Boolean,
) {
    suspend fun run() {
        // The shared gate stays busy for the whole submit. It is cleared only after the use case
        // result has been published to stateLive.
        RequestGate.busy = true
        Clock.publish(
            viewModel.submitUseCase.submitTicket(
                SubmitTicketValue(
                    ticketType,
                    isLive,
                    isPrinted,
                    isConfirmed,
                )
            ),
            viewModel.stateLive,
        )
        RequestGate.busy = false
    }
}
