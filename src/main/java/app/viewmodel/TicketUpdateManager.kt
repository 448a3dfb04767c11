package app.viewmodel

import app.ticket.FetchTicketReportUseCase
import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveTicketReportByIdModel
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * Updates a shown ticket from the server. [updateInterval] is the configured update interval in
 * milliseconds (0 turns updates off); [isRunning] marks an update as started.
 */
class TicketUpdateManager(private val fetchTicketReportUseCase: FetchTicketReportUseCase) {

    var updateInterval = 0L

    var isRunning = false

    suspend fun fetchAndSaveTicketReport(model: FetchAndSaveTicketReportByIdModel): Result<*> =
        fetchTicketReportUseCase.fetchTicketReport(model)
}
