/*
 * Waits 120 ms, then posts the items to the view model's sortStore LiveData as a loading resource
 * inside a success state.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.Result
import kotlinx.coroutines.delay

class DelayedSnackbarPostAlt(
    val viewModel: MatchDetailsViewModel,
    val items: List<Any?>
) {
    suspend operator fun invoke() {
        delay(120)
        val inner = items.let {
            Result.LoadingResource(it, 2, false)
        }
        val wrapper = Result.SuccessState(inner)
        viewModel.sortStore.postValue(wrapper)
    }
}
