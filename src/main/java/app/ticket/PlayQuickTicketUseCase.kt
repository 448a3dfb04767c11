/*
 * Submits the current ticket as a quick ticket and returns the id of the ticket the server answers
 * with. It stops early with an authorization error, or with a null id when there is no current
 * ticket or it has no items. Otherwise it calls the server: a returned ticket that carries a
 * temporary code is cached locally as temporary and the current ticket is removed. A ticket
 * without that code is saved and reported as a play error.
 */
package app.ticket

import android.os.Bundle

import app.account.AccountInteractor
import app.usecase.UseCaseHandler
import app.error.ProgressDefaults
import app.error.TicketPlayError
import app.push.PushNotifications
import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.RemoveTicketValue

import com.google.android.gms.internal.measurement.k1_2

class PlayQuickTicketUseCase(
    val ticketRepository: TicketRepository,
    val removeTicketUseCase: UseCaseHandler, val saveTicketUseCase: AccountInteractor, val ticketStatusUseCase: TicketStatusUseCase
) : k1_2() {
    suspend fun playQuickTicket(): Result<String?> {
        if (ticketStatusUseCase.isAuthorizationChangeRequired()) {
            return ErrorResult(ProgressDefaults.authorizationError)
        }
        // No current ticket means nothing is sent and the caller gets success with no id.
        val quickTicketModel = ticketRepository.getCurrentTicket() ?: return SuccessState(data = null)

        val ticketSelections = ticketRepository.getTicketItems(quickTicketModel.id)
        if (ticketSelections.isEmpty()) return SuccessState(data = null)

        val result = ticketRepository.remote.playQuickTicket()
        if (result is ErrorResult) return ErrorResult(result.error)

        val quickTicket = (result as? SuccessState<TicketModel>)?.data
        quickTicket?.let {
            // The ticket is flagged temporary, not current and with details collected before it is
            // cached, so the stored copy carries these flags.
            if (it.temporaryTicketCode != null) {
                it.isTemporary = true
                it.isCurrent = false
                it.isTicketDetailsCollected = true
                ticketRepository.local.ticketDao.cacheQuickTicket(quickTicket)
                removeTicketUseCase.removeTicket(RemoveTicketValue(temporaryTicketCreated = true))
            } else {
                saveTicketUseCase.saveTicket(quickTicket)
                return ErrorResult(TicketPlayError.default)
            }
        }
        // Reached only when the server returned no ticket or a temporary one, since the other case
        // returned above.
        PushNotifications.client.firebaseAnalytics?.apply {
            val params = Bundle()
            logEvent("BrziTiketPlayed", params)
        }
        // Gives null when the server's success carried no ticket.
        return SuccessState(data = (result as SuccessState<TicketModel>).data?.id)
    }
}
