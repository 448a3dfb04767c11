/*
 * Waits delayMillis when positive, fetches the view model's preferences, and passes the result
 * with navigationState to Clock.postResult.
 */
package app.viewmodel

import kotlinx.coroutines.delay
import app.util.Clock

suspend fun loadDelayedLiveData(delayMillis: Long, viewModel: LeftMenuViewModel) {
    if (delayMillis > 0) delay(delayMillis)
    val stateLiveData = viewModel.navigationState
    val result = viewModel.preferences.fetch()
    Clock.postResult(result, stateLiveData)
}
