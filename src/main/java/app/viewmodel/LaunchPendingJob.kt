/*
 * Restarts BetRadar streaming for an id in a new async job on Dispatchers.Default.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin

suspend fun launchPendingJob(
    viewModel: LiveSportsViewModel,
    id: Long,
) {
    // Joining after the cancel keeps the old job from overlapping the new one.
    viewModel.liveJob?.cancelAndJoin()
    viewModel.liveJob = null
    viewModel.liveJob = viewModel.viewModelScope.async(Dispatchers.Default) {
        app.viewmodel.FetchBetRadarStreamingLambda(viewModel, id)(this)
    }
}
