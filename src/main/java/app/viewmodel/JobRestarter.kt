/*
 * Replaces the match details view model's load job with a new delayed snackbar post for the given
 * items.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class JobRestarter(
    private val viewModel: MatchDetailsViewModel,
    private val items: List<Any?>
) {

    suspend fun restart() {
        // Waiting for the old job to end keeps two posts from running at once.
        viewModel.loadJob?.cancelAndJoin()
        viewModel.loadJob = null
        viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            DelayedSnackbarPost(viewModel, items).post()
        }
    }
}
