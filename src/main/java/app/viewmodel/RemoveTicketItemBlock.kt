package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.usecase.model.RemoveTicketItemFromJalveDorValue

// Removes one item from the ticket; the result goes to removeItemState.
suspend fun TicketViewModel.RemoveTicketItemBlock(ticketItemId: String) {
    Clock.post(stateStore.removeTicketItemFromJalveDor(RemoveTicketItemFromJalveDorValue(ticketItemId)), removeItemState)
}
