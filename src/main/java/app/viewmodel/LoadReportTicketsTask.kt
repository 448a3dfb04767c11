package app.viewmodel

/**
 * Fetches the my-bets report of the last seven days and keeps it in the local database:
 * [reportType] 0 the open tickets, any other value the settled ones. The result goes to stateLive,
 * where the caller posted the loading state.
 */
class LoadReportTicketsTask(
    private val reportType: Int,
    private val viewModel: TicketViewModel,
    private val isSegment: Boolean,
    private val forceRefresh: Boolean,
    private val isSilent: Boolean
) {
    suspend fun run() {
        MyBetsReportJob(viewModel, reportType).run()
    }
}
