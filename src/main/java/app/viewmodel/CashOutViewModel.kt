package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ticket.CashOutUseCase
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.usecase.model.RequestCashOutValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Cash out of a ticket. A turbo payout pays the ticket's current cash-out amount, so it first asks
 * the user to confirm: [confirmLive] gets the ticket whose payout waits for that confirmation.
 * [cashOutLiveData] gets the ticket with its refreshed offer, [cashOutLive] the cash-out's payout.
 */
class CashOutViewModel(val cashOutRepository: CashOutUseCase) : ViewModel() {

    val confirmLive = MutableLiveData<LoadingResource>()
    val cashOutLive = MutableLiveData<LoadingResource>()
    val cashOutLiveData = MutableLiveData<LoadingResource>()

    /** Asks for confirmation of the turbo payout of [ticket], at its current cash-out amount. */
    fun turboPayout(ticket: TicketUI) {
        confirmLive.postValue(LoadingResource(SuccessState(ticket)))
    }

    /** Cashes [ticketId] out at [amount], taking the offer's changes that [changeOption] allows. */
    suspend fun cashOut(ticketId: String, amount: Double, changeOption: String) {
        cashOutRepository.cashOut(RequestCashOutValue(ticketId, amount, changeOption)).postResult(cashOutLive)
    }
}
