package live.favorites

import app.viewmodel.LiveSportsViewModel
import events.SearchItemEvent

/**
 * The game shown in a header of the live page is to be changed: the header of sport [eventId]
 * (its matches [matchIds]), in tab [tabId], league [leagueId], showing game [gameId]; [isLive]
 * for the live offer.
 */
data class LiveHeaderGameChange(
    val eventId: Long,
    val matchIds: List<Long>,
    val tabId: Long,
    val leagueId: Long,
    val gameId: Long,
    val isLive: Boolean
) : SearchItemEvent()

/** Loads the live events of sport [sportId] again; [list] are the matches its header shows. */
fun LiveSportsViewModel.loadSportEvents(sportId: Long, list: List<Long>) {
    loadEventsPerSport(sportId)
}
