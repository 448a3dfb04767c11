package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Cash out of a ticket. A turbo payout pays the ticket's current cash-out amount, so it first asks
 * the user to confirm: [confirmLive] gets the ticket whose payout waits for that confirmation.
 */
class CashOutViewModel : ViewModel() {

    val confirmLive = MutableLiveData<LoadingResource>()

    /** Asks for confirmation of the turbo payout of [ticket], at its current cash-out amount. */
    fun turboPayout(ticket: TicketUI) {
        confirmLive.postValue(LoadingResource(SuccessState(ticket)))
    }
}
