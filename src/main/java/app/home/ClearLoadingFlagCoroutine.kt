package app.home

import kotlinx.coroutines.delay

/**
 * Clears the reload pause after a short delay and triggers a reload.
 */
class ClearLoadingFlagCoroutine(private val owner: HomeFragment) {

    suspend fun run() {
        // Reloads stay paused for 1500 ms, and the flag clears before reloadEvents is posted.
        delay(1500)
        (owner.getHomeViewModel()).pauseReload = false
        (owner.getHomeViewModel()).reloadEvents.postValue(Unit)
    }
}
