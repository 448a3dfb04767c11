/*
 * Cancels and awaits the polling load job, clears the started flag, and relaunches on IO if
 * restart is set.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

internal class ToggleRefreshJob(private val viewModel: EventsPollingViewModel, private val restart: Boolean) {
    suspend fun run() {
        // Joining waits for the old job to end before a new one starts.
        viewModel.loadJobV?.cancelAndJoin()
        viewModel.loadJobV = null
        viewModel.categoryRepository.isStarted = false
        if (restart) {
            viewModel.loadJobV = viewModel.viewModelScope.launch(Dispatchers.IO) { RunIfIdleCoroutine(viewModel)() }
        }
    }
}
