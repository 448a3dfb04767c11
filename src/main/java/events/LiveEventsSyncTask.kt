/*
 * Runs as a suspending block that writes a sport's fetched live events and their selections into
 * the event repository reached through the interactor.
 */
package events

import app.account.AccountInteractor
import app.data.flow.EventRepository
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the live events fetched for a sport, replacing that sport's stored ones.
 */
class LiveEventsSyncTask(
    private val interactor: AccountInteractor,
    private val events: List<EventModel>,
    private val value: GetLiveEventsBySportValue,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Saves the events for the sport first, then their selections; interactor.first must be an
     * EventRepository or the cast throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (interactor.first as EventRepository).saveEventsForSport(events, value.sportId)
        (interactor.first as EventRepository).saveSelections(events)
    }
}
