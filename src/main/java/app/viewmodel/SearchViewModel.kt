package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import chat.RepositoryHolder
import androidx.lifecycle.liveData
import app.data.flow.gameSearchFlow
import be.evvaria.meridianbet.core.usecase.model.SearchGamesByMarketNameValue

class SearchViewModel(val repository: RepositoryHolder) : ViewModel() {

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
}
