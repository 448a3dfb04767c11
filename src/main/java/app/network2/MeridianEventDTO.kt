package app.network2

import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.room.model.GameModel

/**
 * A pre-match event of the sports offer, as the API sends it: the event with its games (each with
 * its selections). A field the API leaves out keeps its default.
 */
class MeridianEventDTO(
    val id: Long = 0L,
    val sportId: Long = 0L,
    val regionId: Long = 0L,
    val leagueId: Long = 0L,
    val state: String? = null,
    val isLive: Boolean = false,
    val isTopStandard: Boolean = false,
    val matchTrackerAvailable: Int = 0,
    val games: List<GameModel>? = null
) {

    /**
     * The event as the details screen stores it: type 2 for a live event and 1 for a standard
     * one, with no user-side state yet (order, favourite, positions, selected index).
     */
    fun toEventDetails(): EventDetailsResponse {
        val games = games.orEmpty()
        val event = EventModel(
            id, sportId, regionId, leagueId, state.orEmpty(), isLive, isTopStandard, 0,
            if (isLive) 2 else 1, -1, 0, false, false, matchTrackerAvailable, 0, null,
            emptyList(), emptyList(), 0
        )
        return EventDetailsResponse(event, games, emptyList(), null)
    }
}
