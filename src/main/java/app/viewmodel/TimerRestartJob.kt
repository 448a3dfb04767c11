/*
 * Stops the job in loadJobQ and marks eventsRepository as not running; when restart is true, it
 * launches FetchDeltaCoroutine on Default with endTime before startTime and stores the job.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

suspend fun restartTimer(viewModel: EventsPollingViewModel, restart: Boolean, startTime: Long, endTime: Long) {
    viewModel.loadJobQ?.cancelAndJoin()
    viewModel.loadJobQ = null
    viewModel.eventsRepository.isRunning = false
    if(restart) {
        // Storing the job lets the next call cancel it; launch returns at once.
        viewModel.loadJobQ = viewModel.viewModelScope.launch(Dispatchers.Default) {
            FetchDeltaCoroutine(endTime, startTime, viewModel).invoke()
        }
    }
}
