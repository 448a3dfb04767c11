package submit

import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.delay

/**
 * Looks at the submitted ticket again after [delay] ms: gives the stored current ticket, whose
 * status tells whether it still waits for an authorization change.
 */
class SubmitAuthorizationChecker(val ticketRepository: TicketRepository) {
    suspend fun check(delay: Long): Result<*> {
        delay(delay)
        return SuccessState(ticketRepository.loadTickets().firstOrNull { it.isCurrent })
    }
}
