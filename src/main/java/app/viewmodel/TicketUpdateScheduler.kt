/*
 * Restarts the periodic ticket update. Any existing reportJob is cancelled and awaited first. A
 * new job is launched in viewModelScope only when a nonzero interval is configured.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class TicketUpdateScheduler(
    private val viewModel: TicketViewModel,
    private val ticketId: String,
    private val isEnabled: Boolean,
    private val isRepeating: Boolean,
    private val title: String
) {
    suspend fun execute() {
        val job = viewModel.reportJob
        if (job != null) {
            // Waiting for the old job ensures its loop has finished before a replacement can
            // start.
            job.cancelAndJoin()
        }
        // Cleared even when no new job is launched, so a missing or zero interval leaves no job
        // running.
        viewModel.reportJob = null

        val timeout = Ref.LongRef()

        val initialConfiguration = com.bumptech.glide.e_2.h
        // A null configuration or null ticketUpdateInterval launches nothing.
        if (initialConfiguration != null) {
            val ticketUpdateInterval = initialConfiguration.ticketUpdateInterval
            if (ticketUpdateInterval != null) {
                val interval = ticketUpdateInterval.toLong()

                timeout.element = interval

                if (timeout.element != 0L) {
                    // The configured value is scaled by 1000 before use; for example, 30 becomes
                    // 30000.
                    timeout.element = timeout.element * 1000L

                    viewModel.reportJob = viewModel.viewModelScope.launch {
                        runTicketUpdate(title, timeout, viewModel, ticketId, isEnabled, isRepeating)
                    }
                }
            }
        }
    }
}
