/*
 * Sends a payout request for the given ticket id and terminal id through the ticket use case, then
 * posts the result to sortLive.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.PayoutRetailTicketValue

internal suspend fun payoutRetailTicketTask(
    vm: TicketViewModel,
    ticketId: String,
    terminalId: Int
) {
    val result = vm.ticketUseCase.payoutRetailTicket(
        PayoutRetailTicketValue(
            ticketId,
            terminalId
        )
    )
    postResult(result, vm.sortLive)
}
