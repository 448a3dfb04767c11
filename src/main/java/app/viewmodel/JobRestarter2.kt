/*
 * Stops the owner's current loadJobB and waits for it to end, then clears the restarting flag; if
 * a restart is pending, it launches a fresh load on the IO dispatcher.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class JobRestarter2(
    private val owner: EventsPollingViewModel,
    private val restartPending: Boolean,
) {
    suspend fun run() {
        val job = owner.loadJobB
        // Joining before relaunching keeps the old and new loads from running at the same time.
        if (job != null) job.cancelAndJoin()
        owner.loadJobB = null
        owner.ticketRepository.isRestarting = false
        if (restartPending) {
            owner.loadJobB = owner.viewModelScope.launch(Dispatchers.IO) {
                StartOnceCoroutine(owner).invoke()
            }
        }
    }
}
