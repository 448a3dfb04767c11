package app.sport.events

import app.tracking.SportDeltaTracker
import app.util.Clock
import kotlinx.coroutines.CoroutineScope

/**
 * Background work of the sport events screen; [id] picks the branch.
 */
class SportEventsTask(private val id: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            // The screen was left: the time is kept so that onStart can tell stale data.
            2 -> SportDeltaTracker.lastVisitTime = Clock.now()
        }
    }
}
