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

/**
 * [bannersUseCase] is the casino banners' use case (the AccountInteractor built on the banner
 * repository): CasinoBannersSource reads the stored banners through its repository.
 */
class SearchViewModel(val repository: RepositoryHolder, val bannersUseCase: AccountInteractor) : ViewModel() {

    val queryLiveData = MutableLiveData<Boolean?>()

    /**
     * Each new query value replaces the previous source, so stale results stop arriving; null also
     * starts a search.
     */
    val resultsLiveData = queryLiveData.switchMap {
        repository.getGameRepository()!!.getGamesFromDBWithQuery(SearchModel(it, null)).asLiveData()
    }

    // A search of an event's games by name (search), and its results.
    val searchRequest = MutableLiveData<SearchGamesByMarketNameValue>()
    val searchResults = searchRequest.switchMap { value ->
        liveData<Any?> { emitSource(gameSearchFlow(repository.getGameRepository()!!, value.eventId, value.query).asLiveData()) }
    }

    /** Searches [query] within the event [eventId]; the results go to searchResults. */
    fun search(query: String, eventId: Long) {
        searchRequest.postValue(SearchGamesByMarketNameValue(eventId, query))
    }

    // Posted when the search screen starts or a search was saved: the recent searches go to
    // suggestions, the newest first.
    val searchTrigger = MutableLiveData<Unit>()
    private val recentSearches = ArrayList<String>()
    val suggestions: LiveData<List<String>> = searchTrigger.switchMap { MutableLiveData(recentSearches.toList()) }

    /** Keeps the current search text among the ten recent searches. */
    fun saveRecentSearch() {
        val query = searchRequest.value?.query?.trim()
        if (query.isNullOrEmpty()) return
        recentSearches.remove(query)
        recentSearches.add(0, query)
        while (recentSearches.size > 10) recentSearches.removeAt(recentSearches.size - 1)
        searchTrigger.postValue(Unit)
    }
}
