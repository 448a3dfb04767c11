package app.viewmodel

import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Counts down by one second per tick and schedules the next tick on the main dispatcher
suspend fun countdownTickCoroutine(
    viewModel: AppSessionViewModel,
) {
    viewModel.refreshIntervalMs -= 1000L
    viewModel.resetResult.postValue(LoadingResource(SuccessState(viewModel.refreshIntervalMs)))
    delay(998L)
    // Each tick launches a new coroutine instead of looping. Nothing here checks for zero, so
    // ticks go on until viewModelScope is cancelled.
    viewModel.viewModelScope.launch(Dispatchers.Main) {
        countdownTickCoroutine(viewModel)
    }
}
