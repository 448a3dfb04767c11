package app.home

import kotlinx.coroutines.delay

/**
 * Resumes booster updates after a pause and asks for a refresh.
 */
class LoadingResetCoroutine(private val owner: HomeFragment) {

    suspend fun run() {
        // Booster updates stay paused for 3000 ms, then the flag clears before both refreshes are
        // posted.
        delay(3000)
        (owner.getHomeViewModel()).pauseBoosterUpdates = false
        (owner.getHomeViewModel()).boosterEventsRefresh.postValue(Unit)
        (owner.getHomeViewModel()).braraTroRefresh.postValue(Unit)
    }
}
