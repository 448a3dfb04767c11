package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.modelui.ReportFilter

/**
 * Loads the my-bets report for [reportType] and posts the result on [TicketViewModel.regionLive].
 */
class MyBetsReportJob(
    private val owner: TicketViewModel,
    private val reportType: Int,
) {
    /**
     * Builds a new filter from reportType on each run and posts the loaded value as returned.
     */
    suspend fun run() {
        Clock.post(
            owner.casinoRepository.loadMyBets(ReportFilter().getMyBetsFilter(reportType)),
            owner.regionLive,
        )
    }
}
