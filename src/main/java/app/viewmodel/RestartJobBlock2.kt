/*
 * Replaces the ticket view model's refresh job with a new IO job that runs refreshJob with the
 * given flags.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

suspend fun TicketViewModel.RestartJobBlock2(
    value: Int,
    enabled: Boolean,
    silent: Boolean,
    forceRefresh: Boolean
) {
    // Joining waits until the old job has finished before the new one launches, and a null job is
    // skipped.
    refreshLive?.cancelAndJoin()
    refreshLive = null
    refreshLive = viewModelScope.launch(Dispatchers.IO) {
        refreshJob(value, enabled, silent, forceRefresh)
    }
}
