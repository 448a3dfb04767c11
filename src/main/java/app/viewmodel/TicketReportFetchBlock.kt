/*
 * Waits one ticket update interval, then records that interval and starts a ticket report fetch,
 * unless the interval is zero or a fetch is already running.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveTicketReportByIdModel
import kotlinx.coroutines.delay

suspend fun EventsPollingViewModel.TicketReportFetchBlock(model: FetchAndSaveTicketReportByIdModel) {
    // The configured update interval is given in seconds
    delay((com.bumptech.glide.e_2.h?.ticketUpdateInterval ?: 10) * 1000L)
    liveRepository.run {
        // For example, an interval of 5 waits 5000 ms and leaves updateInterval at 5000, while a
        // null interval waits 10000 ms and changes nothing.
        com.bumptech.glide.e_2.h
            ?.ticketUpdateInterval
            ?.let { interval ->
                this.updateInterval = interval.toLong()

                if (this.updateInterval == 0L) {
                    return
                }
                this.updateInterval = interval * 1000L

                // isRunning is set before the fetch, so a later call that finds it true returns
                // without fetching.
                if (this.isRunning) return
                this.isRunning = true

                fetchAndSaveTicketReport(model)
            }
    }
}
