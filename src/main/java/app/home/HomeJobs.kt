package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Cached highlights are on screen: after a short pause they are fetched again, and the result
 * replaces them through the highlights observer. [continuation] is unused.
 */
class HighlightsJob(private val fragment: HomeFragment, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        fragment.homeConfigViewModel.highlightsRequest.postValue(Unit)
    }
}

/**
 * Cached featured matches are on screen: once they are laid out the list is brought back to its
 * first match. [continuation] is unused.
 */
class FeaturedMatchesJob(private val fragment: HomeFragment, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        fragment.binding?.featuredRecycler?.scrollToPosition(0)
    }
}

/**
 * Runs while the fragment's view lives: the live events are requested at once and then every 30
 * seconds. [continuation] is unused.
 */
class ViewLifecycleJob(private val fragment: HomeFragment, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            fragment.homeConfigViewModel.liveRequest.postValue(Unit)
            delay(30_000)
        }
    }
}
