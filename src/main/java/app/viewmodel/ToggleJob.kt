/*
 * Cancels any delta-loading job and waits for it to finish, then marks the bet repository
 * inactive. It starts a new Default-dispatcher job for the id only when enabled.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

suspend fun toggleJob(
    viewModel: EventsPollingViewModel,
    enabled: Boolean,
    id: Long,
) {
    viewModel.loadJobU?.cancelAndJoin()
    viewModel.loadJobU = null
    viewModel.betRepository.isActive = false
    if (enabled) {
        viewModel.loadJobU = viewModel.viewModelScope.launch(Dispatchers.Default) {
            LoadDeltaCoroutine(viewModel, id)(this)
        }
    }
}
