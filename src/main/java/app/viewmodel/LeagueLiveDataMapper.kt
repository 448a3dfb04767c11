/*
 * Turns a trigger value into what the leagues view model exposes, chosen by id. It returns a
 * LiveData from a listening or league-loading coroutine, or for any other id updates the expanded
 * leagues.
 */
package app.viewmodel

import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.usecase.model.GetLeaguesValue
import be.evvaria.meridianbet.core.usecase.model.ListenEventsByLeaguesValue

class LeagueLiveDataMapper(private val viewModel: LeaguesViewModel, private val id: Int) : (Any?) -> Any {
    // id selects which of the view model's sources this instance serves
    override operator fun invoke(input: Any?): Any {
        when (id) {
            0 -> {
                // The cast throws if the input has another type, so each id must be paired with
                // its matching request source.
                val value = input as ListenEventsByLeaguesValue
                return liveData(block = ListenEventsCoroutine(viewModel, value))
            }
            1 -> {
                val value = input as GetLeaguesValue
                return liveData(block = GetLeaguesCoroutine(viewModel, value))
            }
            else -> {
                // The list is appended, so earlier expanded leagues stay; the whole collection is
                // then posted and Unit returned.
                val list = input as List<*>
                val expandedLeagues = viewModel.expandedLeagues
                expandedLeagues.addAll(list)
                viewModel.leaguesLiveData.postValue(GetLeaguesValue(expandedLeagues))
                return Unit
            }
        }
    }
}
