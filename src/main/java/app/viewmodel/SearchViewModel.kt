package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import chat.RepositoryHolder

class SearchViewModel(val repository: RepositoryHolder) : ViewModel() {

    val queryLiveData = MutableLiveData<Boolean?>()

    /**
     * Each new query value replaces the previous source, so stale results stop arriving; null also
     * starts a search.
     */
    val resultsLiveData = queryLiveData.switchMap {
        repository.getGameRepository()!!.getGamesFromDBWithQuery(SearchModel(it, null)).asLiveData()
    }
}
