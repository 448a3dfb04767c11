package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

internal suspend fun launchRequestTask(
    vm: LeftMenuViewModel,
    search: String,
    pageId: Long?
) {
    // Wait for the previous request to stop before starting a new one
    vm.menuJob?.cancelAndJoin()
    vm.menuJob = null
    // Storing the new job lets the next call cancel this search before starting its own.
    vm.menuJob = vm.viewModelScope.launch(
        Dispatchers.IO,
        block = {
            vm.searchSidebarCoroutine(pageId, search)
        }
    )
}
