package cache

import app.data.flow.EventRepository
import tracker.MatchTrackerStore

/**
 * The match tracker flags of the stored events: [prefetch] keeps each event's flag in
 * [MatchTrackerStore], so an event's details, fetched again, keep the flag its list row had.
 */
class CacheRepository(private val eventRepository: EventRepository) {

    suspend fun prefetch() {
        for (event in eventRepository.getSortedEvents()) {
            MatchTrackerStore.matchTrackerAvailableCASUAL[event.id] = event.matchTrackerAvailable
        }
    }
}
