package app.viewmodel

import app.util.Clock
import kotlinx.coroutines.delay

/**
 * Loads a result, waits 1.3 s, then posts it on [DashboardViewModel.eventLiveData].
 */
class DelayedResultJob(
    private val owner: DashboardViewModel,
) {
    suspend fun run() {
        val response = owner.firstGateway.load()
        // The pause starts only after loading finishes, so observers wait for the load plus 1.3 s.
        delay(1300L)
        Clock.post(response, owner.eventLiveData)
    }
}
