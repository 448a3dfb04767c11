/*
 * Restarts the view model's search job so that resetList runs on the default dispatcher, with at
 * most one such job held at a time.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class ResetListCoroutine(
        private val viewModel: MatchDetailsViewModel,
        private val list: List<Any?>
) {
    suspend operator fun invoke() {
        // Waiting for the old job to stop first means two resetList runs started here never
        // overlap.
        viewModel.searchJob?.cancelAndJoin()
        viewModel.searchJob = null
        // invoke returns as soon as the job is launched, not when resetList completes.
        viewModel.searchJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.resetList(list)
        }
    }
}
