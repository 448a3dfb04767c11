package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits five seconds, then starts the follow-up load on the IO dispatcher.
 */
internal suspend fun delayedRefreshContinuation(viewModel: SharedViewModel) {
    // The delay suspends the caller, so cancelling it within five seconds skips the load.
    delay(5000)
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        FlavorCasinoFlagLoader(viewModel)
    }
}
