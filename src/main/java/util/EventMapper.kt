package util

import be.evvaria.meridianbet.core.room.model.EventModel

/**
 * Turns fetched events into the list the screens show.
 */
object EventMapper {
    /** The events in the order the server sent them, as a new list. */
    @JvmStatic
    fun mapEvents(events: List<EventModel>): List<EventModel> = ArrayList(events)
}
