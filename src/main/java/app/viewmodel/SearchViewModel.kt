package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import chat.RepositoryHolder
import app.account.AccountInteractor
import androidx.lifecycle.liveData
import app.data.flow.gameSearchFlow
import be.evvaria.meridianbet.core.usecase.model.SearchGamesByMarketNameValue
import app.data.flow.EventRepository
import app.network2.toEventModel
import be.evvaria.meridianbet.core.api.dto.request.SearchEventsRequest
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * [bannersUseCase] is the casino banners' use case (the AccountInteractor built on the banner
 * repository): CasinoBannersSource reads the stored banners through its repository.
 */
class SearchViewModel(
    val repository: RepositoryHolder,
    val bannersUseCase: AccountInteractor,
    val eventRepository: EventRepository
) : ViewModel() {

    val queryLiveData = MutableLiveData<Boolean?>()

    /**
     * Each new query value replaces the previous source, so stale results stop arriving; null also
     * starts a search.
     */
    val resultsLiveData = queryLiveData.switchMap {
        repository.getGameRepository()!!.getGamesFromDBWithQuery(SearchModel(it, null)).asLiveData()
    }

    // A search of an event's games by name (searchGames), and its results.
    val gameSearchRequest = MutableLiveData<SearchGamesByMarketNameValue>()
    val gameSearchResults = gameSearchRequest.switchMap { value ->
        liveData<Any?> { emitSource(gameSearchFlow(repository.getGameRepository()!!, value.eventId, value.query).asLiveData()) }
    }

    /** Searches [query] within the event [eventId]; the results go to gameSearchResults. */
    fun searchGames(query: String, eventId: Long) {
        gameSearchRequest.postValue(SearchGamesByMarketNameValue(eventId, query))
    }

    // The search screen's search of the offer by a team or league name: the rows of the events the
    // server finds in the sport (0: every sport), none for a query shorter than three characters.
    val searchRequest = MutableLiveData<SearchEventsRequest>()
    val searchResults = searchRequest.switchMap { request ->
        liveData<Any?> {
            if (request.term.length < 3) {
                emit(SuccessState(emptyList<EventRowUI>()))
                return@liveData
            }
            emit(SuccessState(null, isLoading = true))
            val result = eventRepository.remote.searchEvents(request)
            emit(if (result is SuccessState) SuccessState(result.data?.content.orEmpty().map { dto ->
                dto.toEventModel().apply { selectedGroup = groups.firstOrNull() }.toUIModel()
            }) else result)
        }
    }

    /** Searches the events of [sportId] for [query]; the rows go to searchResults. */
    fun search(query: String, sportId: Long) {
        searchRequest.postValue(SearchEventsRequest(sportId, query.trim()))
    }

    // Posted when the search screen starts or a search was saved: the recent searches go to
    // suggestions, the newest first.
    val searchTrigger = MutableLiveData<Unit>()
    private val recentSearches = ArrayList<String>()
    val suggestions: LiveData<List<String>> = searchTrigger.switchMap { MutableLiveData(recentSearches.toList()) }

    /** Keeps the current search text among the ten recent searches. */
    fun saveRecentSearch() {
        val query = searchRequest.value?.term
        if (query.isNullOrEmpty()) return
        recentSearches.remove(query)
        recentSearches.add(0, query)
        while (recentSearches.size > 10) recentSearches.removeAt(recentSearches.size - 1)
        searchTrigger.postValue(Unit)
    }
}
