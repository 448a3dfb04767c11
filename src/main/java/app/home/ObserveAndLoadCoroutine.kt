/*
 * Waits one second when HomeCache has pending events, otherwise not at all, then observes section
 * visibility and loads the sports.
 */
package app.home

import app.viewmodel.HomeCache
import kotlinx.coroutines.delay

/**
 * Starts observing section visibility and loads the sports.
 */
class ObserveAndLoadCoroutine(private val owner: HomeFragment) {

    suspend fun run() {
        delay(if (HomeCache.pendingEvents.isNotEmpty()) 1000L else 0L)

        // A failure while observing is ignored, so loadSports still runs.
        try {
            (owner.getHomeViewModel()).sectionsVisibility.observe(
                owner.viewLifecycleOwner,
                owner.visibilityObserver
            )
        } catch (ignored: Exception) {
        }

        owner.getSportsRepository().loadSports()
    }
}
