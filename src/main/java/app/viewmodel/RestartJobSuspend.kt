/*
 * Stops any running league-delta job. If hsEnabled, it starts a new job in viewModelScope on
 * Dispatchers.IO that runs FetchLeagueDeltaTask with t1 and t2.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

suspend fun EventsPollingViewModel.restartJobSuspend(
    hsEnabled: Boolean,
    t1: Long,
    t2: Long,
) {
    // cancelAndJoin waits for the old job to end before the flag is reset and a new job starts.
    loadJobR?.cancelAndJoin()
    loadJobR = null
    // Reset even when hsEnabled is false and no job is started.
    sportsRepository.leagueDeltaRequested = false
    if (hsEnabled) {
        loadJobR = viewModelScope.launch(Dispatchers.IO) {
            FetchLeagueDeltaTask(t1, t2, this@restartJobSuspend)()
        }
    }
}
