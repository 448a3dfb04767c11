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
        // The shared gate stays busy for the whole submit. It is cleared after the use case
        // result has been published to stateLive, or when the submit ends early.
        RequestGate.busy = true
        try {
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
        } finally {
            RequestGate.busy = false
        }
    }
}
