package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.data.flow.ActiveEventsFlow
import app.data.flow.EventRepository
import app.leagues.LeagueStoreBase
import app.leagues.StandardRegionsAndLeaguesApi
import be.evvaria.meridianbet.core.usecase.model.GetLeaguesValue
import be.evvaria.meridianbet.core.usecase.model.ListenEventsByLeaguesValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource

/**
 * The sport screen's regions, leagues and events: which regions and leagues are open, the regions
 * and leagues fetched for the sport (StandardRegionsAndLeaguesCoroutine) and the active events of
 * the open leagues.
 */
class LeaguesRepository(
    val api: StandardRegionsAndLeaguesApi,
    val eventRepository: EventRepository,
    // The league tables the leagues of the open regions are read from.
    val leagueStore: LeagueStoreBase
) : ViewModel() {

    // The regions and leagues the player opened, and the regions whose state was toggled.
    val expandedRegions = ArrayList<Long>()
    val expandedLeagues = ArrayList<Long>()
    val regionStates = ArrayList<Long>()

    // The league ids the next fetch sends; the fetch clears them.
    val leagueList = ArrayList<Long>()

    // The fetched regions and leagues of the sport.
    val resultLiveData = MutableLiveData<LoadingResource>()
    // Typed loosely, as the screen's observer takes the loaded data itself.
    @Suppress("UNCHECKED_CAST")
    val sportsData: LiveData<Any?>
        get() = resultLiveData as LiveData<Any?>

    // The leagues of the open regions, read for each leaguesByRegion post.
    val leaguesByRegion = MutableLiveData<GetLeaguesValue>()
    val leaguesData: LiveData<Any?> = leaguesByRegion.switchMap { liveData { leaguesFlowCoroutine(this@LeaguesRepository, it) } }

    // The active events of the open leagues, read again for each eventsByLeagues post.
    val eventsByLeagues = MutableLiveData<ListenEventsByLeaguesValue>()
    val eventsData: LiveData<Any?> = eventsByLeagues.switchMap {
        ActiveEventsFlow(eventRepository, it.sportId, it.leagues).asLiveData()
    }
}
