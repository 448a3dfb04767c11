/*
 * Removes a ticket item by id through the session store and posts the store's result to
 * settingsLive, wrapped in LoadingResource. It then re-applies the view model's filter with a null
 * Int.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.RemoveTicketItemFromJalveDorValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource

suspend fun removeTicketCoroutine2(viewModel: TicketViewModel, ticketId: String) {
    viewModel.settingsLive.postValue(
        LoadingResource(
            viewModel.sessionStore.removeTicketItemFromJalveDor(
                RemoveTicketItemFromJalveDorValue(ticketId)
            )
        )
    )
    // This runs only after the removal call has returned and its result has been posted.
    viewModel.applyFilter(null as Int?)
}
