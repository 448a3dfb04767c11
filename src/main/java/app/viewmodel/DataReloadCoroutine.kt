/*
 * Logs out through the theme repository, then starts the account type check on the IO dispatcher
 * without waiting for it.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataReloadCoroutine(
    private val viewModel: AppSessionViewModel
) {

    suspend fun reload() {
        viewModel.themeRepository.logout()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            checkAccountTypeTask(viewModel)
        }
    }
}
