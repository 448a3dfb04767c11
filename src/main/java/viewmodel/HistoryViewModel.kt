package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The leagues opened from the search screen: [loadLeague] posts the league to open to
 * [leagueRequest] as (league id, pending id, refresh).
 */
class HistoryViewModel : ViewModel() {

    val leagueRequest = MutableLiveData<Triple<Long, Long, Boolean>>()

    fun loadLeague(leagueId: Long, pendingId: Long, refresh: Boolean) {
        leagueRequest.postValue(Triple(leagueId, pendingId, refresh))
    }
}
