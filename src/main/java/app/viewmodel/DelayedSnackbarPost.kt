/*
 * Waits 120 ms, then posts the items to the view model's searchJob LiveData as a loading resource
 * inside a success state.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.Result
import kotlinx.coroutines.delay

class DelayedSnackbarPost(
    val viewModel: MatchDetailsViewModel,
    val items: List<Any?>
) {
    suspend operator fun invoke() {
        delay(120)
        val loading = items.let {
            Result.LoadingResource(it, 2, false)
        }
        val spinner = Result.SuccessState(loading)
        viewModel.searchJob.postValue(spinner)
    }
}
