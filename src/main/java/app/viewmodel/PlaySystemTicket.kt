/*
 * Asks the ticket view model's dispatcher to play a system ticket of the given system type.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.PlaySystemTicketValue

class PlaySystemTicket(
    private val viewModel: TicketViewModel,
    private val systemType: Int
) {
    suspend fun play() {
        viewModel.dispatcher.playSystemTicket(PlaySystemTicketValue(systemType))
    }
}
