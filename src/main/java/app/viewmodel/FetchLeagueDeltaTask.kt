/*
 * Requests the standings delta from fromValue to toValue from the owner's sportsRepository after
 * an 8000 ms wait, at most once per repository. The repository's leagueDeltaRequested flag is set
 * before the request, so a later task sharing that repository skips it.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchStandardByLeagueDeltaValue
import kotlinx.coroutines.delay
import be.evvaria.meridianbet.core.wrapper.SuccessState

class FetchLeagueDeltaTask(private val fromValue: Long,
                           private val toValue: Long,
                           private val owner: EventsPollingViewModel
) {
    suspend operator fun invoke(){
        delay(8000)
        val repository = owner.sportsRepository
        val value = FetchStandardByLeagueDeltaValue(fromValue, toValue)
        // the league delta is requested only once per repository
        if (repository.leagueDeltaRequested) {
            SuccessState(Unit)
        } else {
            repository.leagueDeltaRequested = true
            repository.fetchLeagueDelta(value)
        }
    }
}
