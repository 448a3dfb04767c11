package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.casino.sync.CasinoDataFetcher
import be.evvaria.meridianbet.core.modelui.BetBuilderUI
import be.evvaria.meridianbet.core.modelui.GameHeaderUI
import be.evvaria.meridianbet.core.modelui.SelectionPlayerMarketGroupUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.GroupGameHeaderUI
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import be.evvaria.meridianbet.core.usecase.model.GetGamesByEventValue
import be.evvaria.meridianbet.core.usecase.model.SearchGamesByMarketNameValue
import app.data.flow.EventRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.AppRepository
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import usecase.EventsCacheUseCase
import usecase.GamesUseCase

/**
 * Each derived LiveData below rebuilds its source through MatchDetailsLiveDataMapper whenever its
 * request is set. switchMap drops the previous source, so only the newest request is observed.
 */
class MatchDetailsViewModel(
    val repository: AppRepository,
    val getGamesUseCase: GamesUseCase,
    val getLeaguesUseCase: GamesUseCase,
    val listenEventsUseCase: GamesUseCase,
    val getEventsLiveUseCase: EventsCacheUseCase,
    val eventRepository: EventRepository,
    val templatesUseCase: CasinoDataFetcher
) : ViewModel() {

    /**
     * Stays -1 until an event is chosen. Header callbacks whose eventId differs from it are
     * ignored.
     */
    var selectedEventId: Long = -1

    // The names the games coroutines give the games use cases.
    val gamesUseCase: GamesUseCase
        get() = getGamesUseCase
    val searchGamesUseCase: GamesUseCase
        get() = getLeaguesUseCase
    var isFirstLoad = true
    var loadJob: Job? = null
    var searchJob: Job? = null
    var searchQuery: String = ""

    /**
     * Starts as a success with false. onGroupHeaderSelected posts true only for the BetBuilder
     * group and false for every other group.
     */
    val headerState = MutableLiveData(LoadingResource(SuccessState(false, 2, false)))

    val gamesState = MutableLiveData<Any?>()

    // The names the event details screen gives the result of adding or removing a favourite game
    // (SetGameFavouriteAction) and the bet builder's games.
    val addRemoveGame: LiveData<Any?>
        get() = gamesState
    val betBuilderGames: LiveData<LoadingResource>
        get() = filteredMatchesState
    val gamesRequest = MutableLiveData<GetGamesByEventValue>()
    val games: LiveData<Any?> = gamesRequest.switchMap(MatchDetailsLiveDataMapper(this, 0))

    val leaguesRequest = MutableLiveData<Any?>()
    val leagues: LiveData<Any?> = leaguesRequest.switchMap(MatchDetailsLiveDataMapper(this, 1))

    val eventRequest = MutableLiveData<Any?>()
    val event: LiveData<Any?> = eventRequest.switchMap(MatchDetailsLiveDataMapper(this, 2))

    val listenRequest = MutableLiveData<Any?>()
    val listenEvents: LiveData<Any?> = listenRequest.switchMap(MatchDetailsLiveDataMapper(this, 3))

    // A search of the event's games by market name; each request replaces the previous search
    // (GamesLiveDataMapper 1: SearchGamesLiveData).
    val searchRequest = MutableLiveData<SearchGamesByMarketNameValue>()
    val searchResult: LiveData<Any?> = searchRequest.switchMap { GamesLiveDataMapper(this, 1)(it) as LiveData<Any?> }

    var filteredMatches: List<MatchDetailsUI> = emptyList()

    val filteredMatchesState = MutableLiveData<LoadingResource>()
    val matchDetails = MutableLiveData<Any?>()
    val detailsState = MutableLiveData<Any?>()

    /**
     * Case-insensitive substring match on name or gameSelectionSearchTag. Locale.ROOT keeps
     * results independent of the device language. Only the last filteredMatches list is searched.
     */
    fun filterMatches(query: String) {
        filteredMatchesState.postValue(LoadingResource(SuccessState(filteredMatches.filter {
            it.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT)) || it.gameSelectionSearchTag.lowercase(
                Locale.ROOT
            ).contains(query.lowercase(Locale.ROOT))
        }, 2, false)))
    }


    var selectedHeader: GroupGameHeaderUI? = null
    /**
     * A header from another event clears selectedHeader and loads nothing, so a late callback
     * cannot reload the wrong event.
     */
    fun onGroupHeaderSelected(groupGameHeaderUI: GroupGameHeaderUI) {
        if (selectedEventId != groupGameHeaderUI.eventId) {
            selectedHeader = null
            return
        }
        selectedHeader = groupGameHeaderUI
        // BetBuilder loads its games off the main thread and re-posts the current filteredMatches
        // only when there are some. Other groups request games for this header's templatesIds.
        if (isBetBuilder()) {
            loadBetBuilderGames()
            headerState.postValue(LoadingResource(SuccessState(true, 2, false)))
            if (filteredMatches.isNotEmpty()) {
                filteredMatchesState.postValue(LoadingResource(SuccessState(filteredMatches, 2, false)))
            }
        } else {
            headerState.postValue(LoadingResource(SuccessState(false, 2, false)))
            gamesRequest.postValue(GetGamesByEventValue(selectedEventId, groupGameHeaderUI.templatesIds))
        }
    }

    /**
     * Needs an exact group name match. It is false while no header is selected.
     */
    fun isBetBuilder() = selectedHeader?.groupName == "BetBuilder"

    fun loadBetBuilderGames() {
        viewModelScope.launch(Dispatchers.IO, block = LoadBetBuilderCoroutine(this))
    }

    // The event's player markets and the game headers marked favourite, as the games of the
    // selected header load.
    val playerMarkets: LiveData<Any?> = games.map { keepItems(it) { item -> item is SelectionPlayerMarketGroupUI } }
    val favourites: LiveData<Any?> = games.map { keepItems(it) { item -> item is GameHeaderUI && item.favourite } }

    /** [value] with only the games [keep] accepts, when it holds a list of games. */
    private fun keepItems(value: Any?, keep: (Any?) -> Boolean): Any? {
        val state = (value as? LoadingResource)?.result ?: value
        val list = (state as? SuccessState<*>)?.data as? List<*> ?: return value
        return LoadingResource(SuccessState(list.filter(keep), 2, false))
    }

    // The bet builder of the event: its state (a BetBuilderUI with the picked selections and their
    // total price), and the selection picked under each id.
    val builderBet: LiveData<Any?> by lazy { gamesUseCase.gameRepository.betBuilder.stateFlow.asLiveData() }
    private val builderPicks = LinkedHashMap<String, SelectionUI>()
    private val builderMutex = Mutex()

    /**
     * Picks [selection] under [id] for the bet builder of [eventId]; the same selection again
     * removes it. A pick on another event starts a new bet builder. The total price is the product
     * of the picked prices.
     */
    fun addBuilderBet(id: String, selection: SelectionUI, eventId: Long) {
        viewModelScope.launch(Dispatchers.IO) { builderMutex.withLock {
            val betBuilder = gamesUseCase.gameRepository.betBuilder
            if (betBuilder.selectedEventId != eventId) {
                builderPicks.clear()
                betBuilder.selectedEventId = eventId
            }
            if (builderPicks[id]?.id == selection.id) builderPicks.remove(id) else builderPicks[id] = selection
            betBuilder.selections.clear()
            betBuilder.selections.addAll(builderPicks.values)
            val total = if (builderPicks.isEmpty()) 0.0
            else builderPicks.values.fold(1.0) { price, pick -> price * (pick.price.toDoubleOrNull() ?: 1.0) }
            betBuilder.publishBetBuilder(BetBuilderUI(total))
        } }
    }
}
