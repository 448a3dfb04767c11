package common

import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.room.model.TicketModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use cases many screens share: storing the ticket the server returned and asking the casino
 * lobby to load again.
 */
class CommonUseCases(val ticketRepository: TicketRepository) {

    /** Signals the casino lobby observes to load its sections again. */
    val lobbyRefreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    suspend fun saveTicket(ticket: TicketModel) {
        ticketRepository.saveTicket(ticket)
    }

    fun refreshCasinoLobby() {
        lobbyRefreshes.tryEmit(Unit)
    }
}
