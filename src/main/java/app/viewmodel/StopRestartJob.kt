/*
 * Stops the job in loadJobZ and marks promotionRepository as not running; when restart is true, it
 * launches InitialConfigCheck on Default and stores the new job.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

suspend fun stopRestart(viewModel: EventsPollingViewModel, restart: Boolean) {
    // This waits for the old job to finish, so the old and new jobs never overlap.
    viewModel.loadJobZ?.cancelAndJoin()
    viewModel.loadJobZ = null
    viewModel.promotionRepository.isRunning = false
    if(restart) {
        viewModel.loadJobZ = viewModel.viewModelScope.launch(Dispatchers.Default) {
            InitialConfigCheck(viewModel).execute()
        }
    }
}
