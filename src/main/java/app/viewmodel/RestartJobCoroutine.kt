/*
 * Stops the events polling job held in loadJobT and resets categoryRepository.isRefreshing. When
 * asked, it then starts a fresh job that runs StartSessionBlock on the IO dispatcher.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class RestartJobCoroutine (private val owner: EventsPollingViewModel, private val startPolling: Boolean) {

    suspend operator fun invoke() {

        // stop the running job before a new one may be started
        owner.loadJobT?.cancelAndJoin()
        owner.loadJobT = null
        owner.categoryRepository.isRefreshing = false
        // With startPolling false the call only stops polling and leaves loadJobT null.
        if (startPolling) {
            owner.loadJobT = owner.viewModelScope.launch(Dispatchers.IO) {
                StartSessionBlock(owner).invoke(this)
            }
        }
    }
}
