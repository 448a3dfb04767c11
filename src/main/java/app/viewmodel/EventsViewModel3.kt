/*
 * Holds the lists and LiveData behind event screens. Setting leagueQuery or eventQuery makes
 * switchMap rebuild leagueResults or eventResults through an EventsSwitchMapper, which gets this
 * view model and the integer 0 or 1.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.event2.EventRepositoryHolder
import app.leagues.LeagueStoreBase
import app.usecase.AppUseCases
import be.evvaria.meridianbet.core.usecase.model.ListenEventsByLeaguesValue

class EventsViewModel3(
    val repository: AppUseCases,
    val gateway: EventRepositoryHolder,
    val dataSource: LeagueStoreBase
) : ViewModel() {

    val pendingRequests = ArrayList<Any?>()
    val cachedEvents = ArrayList<Any?>()
    val subscriptions = ArrayList<Any?>()
    val leagueQuery = MutableLiveData<ListenEventsByLeaguesValue?>()
    /**
     * switchMap calls the mapper only while leagueResults is observed, and each new leagueQuery
     * value drops the previous source LiveData.
     */
    val leagueResults: LiveData<Any> = leagueQuery.switchMap(EventsSwitchMapper(this, 0))
    val eventQuery = MutableLiveData<Any?>()
    val eventResults: LiveData<Any> = eventQuery.switchMap(EventsSwitchMapper(this, 1))
    val errorState = MutableLiveData<String?>()
}
