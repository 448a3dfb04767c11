/*
 * Asks the remote source to remove a ticket by id and returns the ticket it sends back as a UI
 * model. removeTicket first passes a RemoveTicketValue of false to the handler. On success it
 * saves the returned ticket through the account interactor and maps it with no items and isReport
 * false.
 */
package app.ticket

import app.account.AccountInteractor
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.room.model.TicketWithItemsModel
import be.evvaria.meridianbet.core.usecase.model.RemoveTicketValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.k1_2
import mapper.TicketMapper
import app.data.flow.TicketRepository
import app.usecase.UseCaseHandler

class RemoveTicketUseCase(
    val ticketRepository: TicketRepository,
    val ticketCache: AccountInteractor,
    val ticketValidator: UseCaseHandler
) : k1_2() {

    suspend fun removeTicket(ticketId: String): Result<TicketUI?> {
        // This runs before the remote request, so it happens even when the removal fails.
        ticketValidator.removeTicket(RemoveTicketValue(false))

        return when (val result = ticketRepository.remoteDataSource.removeTicket(ticketId)) {
            is ErrorResult -> ErrorResult(result.error)

            else -> {
                // A null body ends with a success holding null and skips the save.
                val updatedTicket = (result as SuccessState<TicketModel?>).data
                    ?: return SuccessState(null)
                ticketCache.saveTicket(updatedTicket)
                val ticketWithItems = TicketWithItemsModel(
                    ticket = updatedTicket,
                    items = emptyList()
                )
                SuccessState(TicketMapper.toTicketUI(ticketWithItems.ticket, ticketWithItems.items, false))
            }
        }
    }
}
