package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.modelui.ReportFilter

/**
 * Fetches the open tickets of the last seven days again and keeps them in the local database; the
 * result goes to dataStream.
 */
class RefreshTicketsTask(private val viewModel: TicketViewModel) {

    suspend fun run() {
        Clock.postResult(viewModel.diskRepo.fetchClientReport(ReportFilter().getMyBetsFilter(0)), viewModel.dataStream)
    }
}
