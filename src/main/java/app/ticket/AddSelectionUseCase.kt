/*
 * Adds a selection to the current ticket on the server and keeps local state in step. addSelection
 * marks the selection through betRepository, sends the request through ticketRepository.remote and
 * clears the mark if that fails. On success it stores the returned ticket, emits the selection id
 * on the local ticket flow, and hands the selection's price to logTicketBetAdded for analytics.
 */
package app.ticket

import android.os.Bundle

import app.account.AccountInteractor
import balance.BalanceRepository
import usecase.TicketUseCases
import app.multiples.TicketMultiplesRepository
import app.push.PushNotifications
import app.data.flow.SelectionRepository
import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

import be.evvaria.meridianbet.core.api.dto.request.AddSelectionRequest
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.AddSelectionValue
import be.evvaria.meridianbet.core.usecase.model.LogNewTicketValue
import be.evvaria.meridianbet.core.usecase.model.UpdateSelectionValue

import com.google.android.gms.internal.measurement.k1_2

class AddSelectionUseCase(
    val ticketRepository: TicketRepository,
    val ticketCache: AccountInteractor,
    val betRepository: TicketUseCases,
    ticketMultiplesRepository: TicketMultiplesRepository,
    val logTicketUseCase: BalanceRepository,
    val ticketStatusUseCase: TicketStatusUseCase,
    val selectionRepository: SelectionRepository,
) : k1_2() {
    /** The tickets' local data source the ticket view model's sources read. */
    val localSource get() = ticketRepository.localSource

    suspend fun addSelection(value: AddSelectionValue): Result<Unit> {
        // When the current ticket's sub-status asks for an authorization change, nothing is
        // marked, sent or logged, yet the caller gets success.
        if (ticketStatusUseCase.isAuthorizationChangeRequired()) {
            return SuccessState(Unit)
        }

        // The part of the selection id before the first "_" is the event id
        val eventId = value.selectionId.split("_")[0].toLong()
        // An id such as "123_4" gives event id 123, and a prefix that is not a number makes toLong
        // throw. The selection is marked as added before the request is sent; the error branch
        // clears that mark with false.
        betRepository.updateSelection(UpdateSelectionValue(eventId, value.selectionId, true))

        val result = ticketRepository.remote.addSelection(
            AddSelectionRequest(
                selectionId = value.selectionId, recommendationType = value.recommendationType
            )
        )

        if (result is ErrorResult) {
            betRepository.updateSelection(UpdateSelectionValue(eventId, value.selectionId, false))
            return ErrorResult(result.error)
        }

        if(result is SuccessState<*>){
            val resultTicket = result.data as TicketModel?
            resultTicket?.let { newTicket ->
                ticketCache.saveTicket(newTicket)
                // One item means this selection started the ticket, so only then is a new-ticket
                // log sent.
                if (newTicket.items.size == 1) {
                    logTicketUseCase.logNewTicket(LogNewTicketValue(ticketId = newTicket.id))
                }
            }
        }

        // Reached even when the server returned no ticket, so ticketFlow listeners get the
        // selection id either way.
        ticketRepository.local.ticketFlow.emit(SuccessState(value.selectionId))
        selectionRepository.findSelectionById(value.selectionId)?.let {
            logTicketBetAdded(it.price)
        }
        return SuccessState()
    }

    /**
     * Logs the price under "ticket_quote_added", then logs "TicketStarted" only when a current
     * ticket exists and has no items. With no current ticket the check yields null, not true, so
     * that event is skipped.
     */
    suspend fun logTicketBetAdded(price: Double) {
        PushNotifications.client.firebaseAnalytics?.apply {
            val params = Bundle()
            params.putDouble("ticket_quote_added", price)
            logEvent("TicketBetAdded", params)
        }
        if (ticketRepository.getCurrentTicket()?.let {
                ticketRepository.getTicketItems(it.id)
            }?.isEmpty() == true) {
            PushNotifications.client.firebaseAnalytics?.apply {
                val params = Bundle()
                logEvent("TicketStarted", params)
            }
        }
    }
}
