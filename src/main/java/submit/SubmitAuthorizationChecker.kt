package submit

import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.delay

/**
 * Looks at the submitted ticket again after [delay] ms: gives the stored current ticket, whose
 * status tells whether it still waits for an authorization change. A slip the server no longer
 * keeps for the player has been played, so the stored current ticket's items go.
 */
class SubmitAuthorizationChecker(val ticketRepository: TicketRepository) {
    suspend fun check(delay: Long): Result<*> {
        delay(delay)
        val slip = ticketRepository.remote.fetchUserTicket()
        if (slip is SuccessState<*> && slip.data == null) ticketRepository.clearTicketItems()
        return SuccessState(ticketRepository.loadTickets().firstOrNull { it.isCurrent })
    }
}
