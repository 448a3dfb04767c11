/*
 * Fetches and saves the report of ticketId through the ticket view model's formatter and posts the
 * result into playerLive.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveTicketReportByIdModel

class TicketReportCoroutine (private val owner: TicketViewModel, private val ticketId: String) {

    suspend operator fun invoke() {

        val playerLive = owner.playerLive
        owner.formatter
            .fetchAndSaveTicketReportById(FetchAndSaveTicketReportByIdModel(ticketId))
            .postResult(playerLive)
    }
}
