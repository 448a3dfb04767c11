/*
 * Looks up the next event and, on success, publishes its id and triggers a refresh.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.modelui.GalveBexUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ObserveNextEventCoroutine(
    private val repository: SportsListViewModel,
    private val galveBex: GalveBexUI,
    private val key: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = scope.async {
            GetNextEventCoroutine(repository, galveBex, key)()
        }.await()
        if (result is SuccessState<*>) {
            // A success with a null id still triggers the refresh; only a non-null id is posted.
            val value = result.value as Long?
            if (value != null) {
                repository.eventIdLiveData.postValue(value)
            }
            // Launched on viewModelScope rather than scope, so the refresh is not awaited here.
            repository.viewModelScope.launch(Dispatchers.IO) { repository.refresh() }
        }
    }
}
