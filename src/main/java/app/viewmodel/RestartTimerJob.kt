package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * Cancels [EventsPollingViewModel.loadJobS], clears the repository's loading flag and, when [restart] is set,
 * launches a new load job.
 */
class RestartTimerJob(
    private val owner: EventsPollingViewModel,
    private val restart: Boolean,
    private val startTime: Long,
    private val endTime: Long,
) {
    suspend fun run() {
        // Waits until the old job has fully cancelled, so it is no longer running when the flag is
        // cleared or a new job starts.
        owner.loadJobS?.cancelAndJoin()
        owner.loadJobS = null
        owner.marketRepository.isLoading = false
        if (restart) {
            owner.loadJobS = owner.viewModelScope.launch(Dispatchers.IO) {
                FetchRegionDeltaCoroutine(startTime, endTime, owner).invoke()
            }
        }
    }
}
